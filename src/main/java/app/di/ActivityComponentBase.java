package app.di;

import app.di.activity.MainEntryPoint;
import app.di.activity.SplashEntryPoint;

import j.a.a.c.b.a;

/**
 * Base for ActivityComponentImpl, which supplies the Main and Splash entry points.
 */
public abstract class ActivityComponentBase implements MainEntryPoint, SplashEntryPoint, a, j.a.a.c.c.f_2.a, j.a.b.a {
}
