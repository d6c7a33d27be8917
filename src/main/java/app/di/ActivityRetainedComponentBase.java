package app.di;

import j.a.a.b.a;

/**
 * Base for ActivityRetainedComponentImpl, which hands out activity component builders.
 */
public abstract class ActivityRetainedComponentBase implements a, j.a.a.c.c.a.a_2, j.a.a.c.c.c.c_2, j.a.b.a {
}
