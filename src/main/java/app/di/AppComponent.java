package app.di;

import j.a.b.a;

/**
 * AppComponentImpl extends this, and BaseApplication casts the built instance to
 * ApphuntActivityInjector.
 */
public abstract class AppComponent implements ApphuntActivityInjector, j.a.a.c.c.c.a, a {
}
