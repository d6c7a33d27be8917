package app.di;

import j.a.b.a;

/**
 * Base for ViewModelComponentImpl, which maps view model class names to their providers.
 */
public abstract class ViewModelComponent implements j.a.a.c.b.d.b, a {
}
