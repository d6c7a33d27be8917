/*
 * Hand-built Hilt dependency graph for the app. The root keeps three single instances, a
 * CoroutineDispatcherProvider, a RestHttpApiClient and a TrainDatabase, each made by a
 * SwitchingProvider chosen by an int id. Components nest in a fixed chain: root,
 * activity-retained, activity, then fragment or view model, and each child holds references to its
 * parents to reach the shared providers. View models are found by fully qualified class name:
 * ActivityComponentImpl gives the set of names and ViewModelComponentImpl the matching provider
 * map, whose providers build a new view model on each get from the root singletons. Every inject
 * method here has an empty body.
 */
package app.di;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.ads.RestHttpApiClient;
import app.livestatus.ui.LiveStatusFragment;
import app.searchtrain.home.SearchTrainFragment;
import app.main.core.module.AppModule;
import app.network.CoroutineDispatcherProvider;
import app.network.RetrofitServiceFactory;
import app.network.contract.CoroutinesContext;

import com.velrelio.irctc.activities.ApphuntActivity;
import com.velrelio.irctc.activities.main.CommonViewModel;
import com.velrelio.irctc.activities.main.MainActivity;
import com.velrelio.irctc.activities.main.SplashActivity;
import com.velrelio.irctc.activities.searchtrains.fragments.FindTrainByNumViewModel;
import com.velrelio.irctc.database.TrainDatabase;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.Contexts;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

public final class AppComponentImpl extends AppComponent {
    /**
     * Alias for this that is handed to the SwitchingProviders built in the constructor.
     */
    public final AppComponentImpl self = this;

    public final ApplicationContextModule contextModule;

    public final AppModule appModule;

    /**
     * Holds the one CoroutineDispatcherProvider (switch id 0), built on the first get and reused
     * afterwards.
     */
    public Provider<CoroutinesContext> repositoryProvider;

    /**
     * Holds the one RestHttpApiClient (switch id 1), built on the first get.
     */
    public Provider<RestHttpApiClient> serviceProvider;

    /**
     * Holds the one TrainDatabase (switch id 2), fetched with the application context on the first
     * get.
     */
    public Provider<TrainDatabase> databaseProvider;

    /**
     * Wrapping each SwitchingProvider in DoubleCheck.provider makes its first get create the
     * object and later gets return that same object, so nothing is created while the constructor
     * runs.
     */
    public AppComponentImpl(AppModule appModuleParam, ApplicationContextModule contextModuleParam) {
        this.contextModule = contextModuleParam;
        this.appModule = appModuleParam;
        this.repositoryProvider = DoubleCheck.provider(new AppComponentImpl.SwitchingProvider<>(self, 0));
        this.serviceProvider = DoubleCheck.provider(new AppComponentImpl.SwitchingProvider<>(self, 1));
        this.databaseProvider = DoubleCheck.provider(new AppComponentImpl.SwitchingProvider<>(self, 2));
    }

    /**
     * Used by BaseApplication; Builder.build fills in AppModule and requires the context module.
     */
    public static Builder builder() {
        return new Builder();
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilder(self);
    }

    /**
     * Empty body: the call sets nothing on the activity, so its only effect is that the component
     * already exists.
     */
    @Override
    public void inject(ApphuntActivity apphuntActivity) {
    }

    /**
     * Holds the activity until build; ActivityComponentImpl receives it but does not store it.
     */
    public static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
        public final AppComponentImpl appImpl;

        public final ActivityRetainedComponentImpl retainedImpl;

        public Activity activity;

        public ActivityComponentBuilder(AppComponentImpl appImpl,
                                        ActivityRetainedComponentImpl retainedImpl) {
            this.appImpl = appImpl;
            this.retainedImpl = retainedImpl;
        }

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
            this.activity = activity;
            return this;
        }

        @Override
        public ActivityComponent build() {
            return new ActivityComponentImpl(this.appImpl, this.retainedImpl, this.activity);
        }
    }

    /**
     * Holds only the root, so every build yields a fresh retained component.
     */
    public static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
        public final AppComponentImpl appImpl;

        public ActivityRetainedComponentBuilder(AppComponentImpl appImpl) {
            this.appImpl = appImpl;
        }

        @Override
        public ActivityRetainedComponentImpl build() {
            return new ActivityRetainedComponentImpl(this.appImpl);
        }
    }

    /**
     * Owns one lazily built lifecycle object and hands out activity component builders that point
     * back at itself and at the root.
     */
    public static final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
        public final AppComponentImpl appImpl;

        public final ActivityRetainedComponentImpl self = this;

        public Provider provider;

        public ActivityRetainedComponentImpl(AppComponentImpl appImpl) {
            this.appImpl = appImpl;
            // DoubleCheck keeps the lifecycle object to one instance per retained component.
            this.provider = DoubleCheck.provider(new AppComponentImpl.ActivityRetainedComponentImpl.SwitchingProvider<>(appImpl, this, 0));
        }

        @Override
        public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
            // Passing self means every activity component built here shares this retained
            // component's lifecycle and view-model scope.
            return new AppComponentImpl.ActivityComponentBuilder(this.appImpl, this.self);
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            // Returns whatever case 0 builds, cast to ActivityRetainedLifecycle.
            return (ActivityRetainedLifecycle)this.provider.get();
        }

        /**
         * Only id 0 is defined; any other id throws AssertionError on get, and the root and
         * retained arguments are not stored.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            public final int switchId;

            public SwitchingProvider(AppComponentImpl appImpl, AppComponentImpl.ActivityRetainedComponentImpl retainedImpl,
                                     int switchId) {
                this.switchId = switchId;
            }

            @Override
            public T get() {
                if (this.switchId == 0)
                    return (T) ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();
                throw new AssertionError(this.switchId);
            }
        }
    }

    /**
     * Builds app-wide objects by id: 0 the dispatcher provider, 1 RestHttpApiClient, 2
     * TrainDatabase. A new id needs both a case here and a provider field in the constructor.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
        public final AppComponentImpl appImpl;

        public final int switchId;

        public SwitchingProvider(AppComponentImpl appImpl, int switchId) {
            this.appImpl = appImpl;
            this.switchId = switchId;
        }

        /**
         * Builds a new object on every call; the single instance comes only from the DoubleCheck
         * wrappers in the AppComponentImpl constructor. For example, get with id 2 resolves the
         * application context from contextModule and returns TrainDatabase.getInstance(context).
         */
        @Override
        public T get() {
            T t;
            switch (this.switchId) {
                case 0:
                    t = (T) new CoroutineDispatcherProvider();
                    Preconditions.checkNotNullFromProvides(t);
                    return t;
                case 1:
                    t = (T) new RestHttpApiClient();
                    Preconditions.checkNotNullFromProvides(t);
                    return t;
                case 2:
                    // The context comes from the ApplicationContextModule set on the Builder,
                    // which holds the Application.
                    Context context = ApplicationContextModule_ProvideContextFactory.provideContext(this.appImpl.contextModule);
                    t = (T) TrainDatabase.getInstance(context);
                    // Only this case can fail the null check, because new in cases 0 and 1 never
                    // yields null; a null database makes the check throw.
                    Preconditions.checkNotNullFromProvides(t);
                    return t;
            }
            // Reached for any id outside 0 to 2.
            throw new AssertionError(this.switchId);
        }
    }

    /**
     * appModule has no setter, so build always creates a new AppModule; contextModule has to be
     * set before build.
     */
    public static final class Builder {
        public ApplicationContextModule contextModule;
        public AppModule appModule;

        public Builder setContextModule(ApplicationContextModule contextModuleParam) {
            this.contextModule = contextModuleParam;
            return this;
        }

        public AppComponent build() {
            if (this.appModule == null)
                this.appModule = new AppModule();
            // Throws IllegalStateException when setContextModule was never called, before any
            // component exists.
            Preconditions.checkBuilderRequirement(this.contextModule, ApplicationContextModule.class);
            return new AppComponentImpl(this.appModule, this.contextModule);
        }
    }

    /**
     * Holds the fragment until build, which passes it with all three parents to
     * FragmentComponentImpl.
     */
    public static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
        public final AppComponentImpl appImpl;

        public final ActivityComponentImpl activityImpl;

        public final ActivityRetainedComponentImpl retainedImpl;

        public Fragment fragment;

        public FragmentComponentBuilder(AppComponentImpl appImpl, ActivityRetainedComponentImpl retainedImpl, ActivityComponentImpl activityImpl) {
            this.appImpl = appImpl;
            this.retainedImpl = retainedImpl;
            this.activityImpl = activityImpl;
        }

        @Override
        public FragmentComponentBuilder fragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        @Override
        public FragmentComponent build() {
            return new FragmentComponentImpl(this.appImpl, this.retainedImpl, this.activityImpl, this.fragment);
        }
    }

    /**
     * Keeps only the activity component; the other constructor arguments, the fragment included,
     * are not stored.
     */
    public static final class FragmentComponentImpl extends FragmentComponentBase implements FragmentComponent {
        public final AppComponentImpl.ActivityComponentImpl activityComponentImpl;

        public FragmentComponentImpl(AppComponentImpl appImpl, ActivityRetainedComponentImpl retainedImpl,
                                     ActivityComponentImpl activityComponentImpl, Fragment fragment) {
            this.activityComponentImpl = activityComponentImpl;
        }

        @Override
        public void injectFragment(SearchTrainFragment trainSearchFragment) {
        }

        @Override
        public void inject(LiveStatusFragment liveStatusFragment) {
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Delegating here gives fragments the same view-model names and builder as their
            // activity.
            return this.activityComponentImpl.getHiltInternalFactoryFactory();
        }
    }

    /**
     * Keeps the root and the retained component but not the activity passed in.
     */
    public static final class ActivityComponentImpl extends ActivityComponentBase implements ActivityComponent {
        public final AppComponentImpl appImpl;

        public final ActivityComponentImpl self = this;

        public final AppComponentImpl.ActivityRetainedComponentImpl retainedImpl;

        public ActivityComponentImpl(AppComponentImpl appImpl,
                                     AppComponentImpl.ActivityRetainedComponentImpl retainedImpl, Activity activity) {
            this.appImpl = appImpl;
            this.retainedImpl = retainedImpl;
        }

        /**
         * Builds a new factory on each call from the Application behind the context module, the
         * set of view-model class names, and a fresh ViewModelComponentBuilder tied to this
         * activity's retained component.
         */
        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            Application application = Contexts.getApplication(ApplicationContextModule_ProvideContextFactory.provideContext(this.appImpl.contextModule));
            Preconditions.checkNotNullFromProvides(application);
            ArrayList<String> list = new ArrayList<>(2);
            // These names are kept identical to the map keys in ViewModelComponentImpl.getHiltViewModelMap, which
            // hold the providers for the same classes.
            list.add(Preconditions.checkNotNullFromProvides("com.velrelio.irctc.activities.main.CommonViewModel"));
            list.add(Preconditions.checkNotNullFromProvides("com.velrelio.irctc.activities.searchtrains.fragments.FindTrainByNumViewModel"));
            // Picks the set type by size: with the two names here it takes the unmodifiable
            // HashSet branch; an empty list would give emptySet and one name a singleton.
            Set<String> set = list.isEmpty() ? Collections.<String>emptySet() : (
                    (list.size() == 1) ? Collections.<String>singleton(list
                            .get(0)) : Collections.<String>unmodifiableSet(new HashSet<>(list)));
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(application, set, new ViewModelComponentBuilder(this.appImpl, this.retainedImpl));
        }

        @Override
        public void inject(MainActivity mainActivity) {
        }

        @Override
        public void inject(SplashActivity splashActivity) {
        }

        @Override
        public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
            // Passing self links each fragment component to this activity's view-model factory.
            return new AppComponentImpl.FragmentComponentBuilder(this.appImpl, this.retainedImpl, this.self);
        }
    }

    /**
     * Builder for one view-model component; the SavedStateHandle is stored and passed to build,
     * but ViewModelComponentImpl does not keep it.
     */
    public static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
        public final AppComponentImpl appImpl;

        public final ActivityRetainedComponentImpl retainedImpl;

        public SavedStateHandle savedStateHandle;

        public ViewModelComponentBuilder(AppComponentImpl appImpl, ActivityRetainedComponentImpl retainedImpl) {
            this.appImpl = appImpl;
            this.retainedImpl = retainedImpl;
        }

        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            this.savedStateHandle = handle;
            return this;
        }

        @Override
        public dagger.hilt.android.components.ViewModelComponent build() {
            return new ViewModelComponentImpl(this.appImpl, this.retainedImpl, this.savedStateHandle);
        }
    }

    /**
     * Its providers are not wrapped in DoubleCheck, so each get makes a new view model, while the
     * dependencies inside it come from the root singletons.
     */
    public static final class ViewModelComponentImpl extends ViewModelComponent implements dagger.hilt.android.components.ViewModelComponent {
        public final AppComponentImpl appImpl;

        public final AppComponentImpl.ActivityRetainedComponentImpl retainedImpl;

        public final ViewModelComponentImpl self = this;

        public Provider<CommonViewModel> commonViewModelProvider;

        public Provider<FindTrainByNumViewModel> findTrainViewModelProvider;

        public ViewModelComponentImpl(AppComponentImpl appImpl,
                                      AppComponentImpl.ActivityRetainedComponentImpl retainedImpl, SavedStateHandle savedStateHandle) {
            this.appImpl = appImpl;
            this.retainedImpl = retainedImpl;
            // Ids 0 and 1 select CommonViewModel and FindTrainByNumViewModel in the
            // SwitchingProvider below.
            this.commonViewModelProvider = new AppComponentImpl.ViewModelComponentImpl.SwitchingProvider<>(appImpl, retainedImpl, self, 0);
            this.findTrainViewModelProvider = new AppComponentImpl.ViewModelComponentImpl.SwitchingProvider<>(appImpl, retainedImpl, self, 1);
        }

        @Override
        public Map<String, Provider<ViewModel>> getHiltViewModelMap() {
            // Keys are fully qualified class names, and capacity 2 matches the two entries. The
            // built map is unmodifiable, which keeps callers from adding providers.
            return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(2)
                    .put("com.velrelio.irctc.activities.main.CommonViewModel", (Provider) this.commonViewModelProvider)
                    .put("com.velrelio.irctc.activities.searchtrains.fragments.FindTrainByNumViewModel", (Provider) this.findTrainViewModelProvider)
                    .build();
        }

        /**
         * Only impl is stored; the root is reached through impl.appImpl, and the appImpl and
         * retainedImpl arguments are not kept.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            public final AppComponentImpl.ViewModelComponentImpl impl;

            public final int switchId;

            public SwitchingProvider(AppComponentImpl appImpl,
                                     AppComponentImpl.ActivityRetainedComponentImpl retainedImpl, AppComponentImpl.ViewModelComponentImpl impl, int switchId) {
                this.impl = impl;
                this.switchId = switchId;
            }

            @Override
            public T get() {
                switch (this.switchId) {
                    case 0:
                        // CommonViewModel receives the shared dispatcher, the shared
                        // TrainDatabase, and a RetrofitServiceFactory around the shared RestHttpApiClient.
                        // That factory is rebuilt on every get.
                        return (T)new CommonViewModel(this.impl.appImpl.repositoryProvider.get(), new RetrofitServiceFactory(this.impl.appImpl.serviceProvider.get()), this.impl.appImpl.databaseProvider.get());
                    case 1:
                        // Like case 0 without the database: the shared dispatcher plus a new
                        // RetrofitServiceFactory around the shared client.
                        return (T)new FindTrainByNumViewModel(this.impl.appImpl.repositoryProvider.get(), new RetrofitServiceFactory(this.impl.appImpl.serviceProvider.get()));
                }
                // Any id other than 0 or 1 throws AssertionError.
                throw new AssertionError(this.switchId);
            }
        }
    }
}
