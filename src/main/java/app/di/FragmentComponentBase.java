package app.di;

import app.main.core.di.livestatus.ui.LiveStatusEntryPoint;
import app.searchtrain.home.FragmentInjector;

/**
 * Base for FragmentComponentImpl. It combines the live status and train search fragment injection
 * points.
 */
public abstract class FragmentComponentBase implements LiveStatusEntryPoint, FragmentInjector, j.a.a.c.b.b, j.a.b.a {
}
