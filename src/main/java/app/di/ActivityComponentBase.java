/*
 * Joins the activity-scope injector and Hilt entry-point interfaces in one abstract base, which
 * AppComponentImpl.ActivityComponentImpl extends.
 */
package app.di;

import app.di.activity.MainEntryPoint;
import app.di.activity.SplashEntryPoint;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ActivityComponentBase implements MainEntryPoint, SplashEntryPoint, DefaultViewModelFactories.ActivityEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
}
