package app.di;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.main.core.ads.AdManager;
import app.livestatus.ui.LiveStatusFragment;
import app.main.core.di.searchtrain.home.TrainSearchFragment;
import app.main.core.module.AppModule;
import app.network.CoroutineDispatcherProvider;
import app.network.RetrofitServiceFactory;
import app.main.core.network.coroutines.CoroutinesContext;

import com.velrelio.irctc.activities.ApphuntActivity;
import com.velrelio.irctc.activities.main.CommonViewModel;
import com.velrelio.irctc.activities.main.MainActivity;
import com.velrelio.irctc.activities.main.SplashActivity;
import com.velrelio.irctc.activities.searchtrains.fragments.FindTrainByNumViewModel;
import com.velrelio.irctc.database.TrainDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Root component holding the context module, the app module and three app-wide providers. The
 * nested classes build the retained, activity, fragment and view model scopes from it.
 */
public final class AppComponentImpl extends AppComponent {
    public final AppComponentImpl self = this;

    public final j.a.a.c.d.a contextModule;

    public final AppModule appModule;

    public m.a.a<CoroutinesContext> repositoryProvider;

    public m.a.a<AdManager> serviceProvider;

    public m.a.a<TrainDatabase> databaseProvider;

    public AppComponentImpl(AppModule appModuleParam, j.a.a.c.d.a contextModuleParam) {
        this.contextModule = contextModuleParam;
        this.appModule = appModuleParam;
        // Ids 0, 1 and 2 must match the cases in SwitchingProvider.get; any other id makes get
        // throw AssertionError.
        this.repositoryProvider = j.b.a.a(new AppComponentImpl.SwitchingProvider<>(self, 0));
        this.serviceProvider = j.b.a.a(new AppComponentImpl.SwitchingProvider<>(self, 1));
        this.databaseProvider = j.b.a.a(new AppComponentImpl.SwitchingProvider<>(self, 2));
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public j.a.a.c.a.b b() {
        // Each call returns a new builder tied to this component.
        return new ActivityRetainedComponentBuilder(self);
    }

    @Override
    public void inject(ApphuntActivity apphuntActivity) {
    }

    public static final class ActivityComponentBuilder implements j.a.a.c.a.a {
        public final AppComponentImpl appImpl;

        public final ActivityRetainedComponentImpl retainedImpl;

        public Activity activity;

        public ActivityComponentBuilder(AppComponentImpl appImpl1,
                                        ActivityRetainedComponentImpl retainedImpl1) {
            this.appImpl = appImpl1;
            this.retainedImpl = retainedImpl1;
        }
    }

    public static final class ActivityRetainedComponentBuilder implements j.a.a.c.a.b {
        public final AppComponentImpl appImpl;

        public ActivityRetainedComponentBuilder(AppComponentImpl appImpl1) {
            this.appImpl = appImpl1;
        }
    }

    public static final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
        public final AppComponentImpl appImpl;

        public final ActivityRetainedComponentImpl self = this;

        public m.a.a provider;

        public ActivityRetainedComponentImpl(AppComponentImpl appImpl1) {
            this.appImpl = appImpl1;
            // Id 0 is the only one this provider's get accepts; any other id throws
            // AssertionError.
            this.provider = j.b.a.a(new AppComponentImpl.ActivityRetainedComponentImpl.SwitchingProvider<>(appImpl1, this, 0));
        }

        @Override
        public j.a.a.c.a.a b() {
            return new AppComponentImpl.ActivityComponentBuilder(this.appImpl, this.self);
        }

        @Override
        public j.a.a.a a() {
            // Returns whatever case 0 builds, cast to j.a.a.a.
            return (j.a.a.a)this.provider.get();
        }

        public static final class SwitchingProvider<T> implements m.a.a<T> {
            public final int switchId;

            public SwitchingProvider(AppComponentImpl appImpl, AppComponentImpl.ActivityRetainedComponentImpl retainedImpl,
                                     int switchId) {
                this.switchId = switchId;
            }

            @Override
            public T get() {
                if (this.switchId == 0)
                    return (T) new j.a.a.c.c.c.d();
                throw new AssertionError(this.switchId);
            }
        }
    }

    /**
     * Builds app-wide objects by id: 0 the dispatcher provider, 1 AdManager, 2 TrainDatabase. A
     * new id needs both a case here and a provider field in the constructor.
     */
    public static final class SwitchingProvider<T> implements m.a.a<T> {
        public final AppComponentImpl appImpl;

        public final int switchId;

        public SwitchingProvider(AppComponentImpl appImpl, int switchId) {
            this.appImpl = appImpl;
            this.switchId = switchId;
        }

        @Override
        public T get() {
            T t;
            // Unknown ids fall through the switch to the AssertionError below.
            switch (this.switchId) {
                case 0:
                    t = (T) new CoroutineDispatcherProvider();
                    g.a.b.a.g.k_2.I(t);
                    return t;
                case 1:
                    t = (T) new AdManager();
                    g.a.b.a.g.k_2.I(t);
                    return t;
                case 2:
                    // The database comes from the context held by the context module.
                    // TrainDatabase.getInstance decides whether one instance is shared.
                    Context context = this.appImpl.contextModule.a;
                    g.a.b.a.g.k_2.I(context);
                    t = (T) TrainDatabase.getInstance(context);
                    g.a.b.a.g.k_2.I(t);
                    return t;
            }
            throw new AssertionError(this.switchId);
        }
    }

    /**
     * The context module is set through setContextModule. The app module falls back to a new
     * AppModule when unset.
     */
    public static final class Builder {
        public j.a.a.c.d.a contextModule;
        public AppModule appModule;

        public Builder setContextModule(j.a.a.c.d.a contextModuleParam) {
            this.contextModule = contextModuleParam;
            return this;
        }

        public AppComponent build() {
            // Unless the public field was assigned directly, a default AppModule is used.
            if (this.appModule == null)
                this.appModule = new AppModule();
            g.a.b.a.g.k_2.D(this.contextModule, j.a.a.c.d.a.class);
            return new AppComponentImpl(this.appModule, this.contextModule);
        }
    }

    public static final class FragmentComponentBuilder implements j.a.a.c.a.c {
        public final AppComponentImpl appImpl;

        public final ActivityComponentImpl activityImpl;

        public final ActivityRetainedComponentImpl retainedImpl;

        public Fragment fragment;

        public FragmentComponentBuilder(AppComponentImpl appImpl, ActivityRetainedComponentImpl retainedImpl, ActivityComponentImpl activityImpl) {
            this.appImpl = appImpl;
            this.retainedImpl = retainedImpl;
            this.activityImpl = activityImpl;
        }
    }

    public static final class FragmentComponentImpl extends FragmentComponentBase {
        public final AppComponentImpl.ActivityComponentImpl activityComponentImpl;

        public FragmentComponentImpl(AppComponentImpl appImpl, ActivityRetainedComponentImpl retainedImpl,
                                     ActivityComponentImpl activityComponentImpl1, Fragment fragment) {
            // Only the activity component is kept, because view model factory requests are
            // delegated to it.
            this.activityComponentImpl = activityComponentImpl1;
        }

        @Override
        public void injectFragment(TrainSearchFragment trainSearchFragment) {
        }

        @Override
        public void injectLiveStatusFragment(LiveStatusFragment liveStatusFragment) {
        }

        @Override
        public j.a.a.c.b.c a() {
            // Delegates to the activity component, so fragments see the same two registered view
            // model names as their host activity.
            return this.activityComponentImpl.a();
        }
    }

    public static final class ActivityComponentImpl extends ActivityComponentBase {
        public final AppComponentImpl appImpl;

        public final ActivityComponentImpl self = this;

        public final AppComponentImpl.ActivityRetainedComponentImpl retainedImpl;

        public ActivityComponentImpl(AppComponentImpl appImpl1,
                                     AppComponentImpl.ActivityRetainedComponentImpl retainedImpl1, Activity activity) {
            this.appImpl = appImpl1;
            this.retainedImpl = retainedImpl1;
        }

        @Override
        public j.a.a.c.b.c a() {
            // Builds view model factory data from three parts: the application, the set of view
            // model class names, and a builder for the view model component.
            Application application = g.a.b.a.g.k_2.h0(this.appImpl.contextModule.a);
            g.a.b.a.g.k_2.I(application);
            ArrayList<String> list = new ArrayList<>(2);
            // These names are kept identical to the map keys in ViewModelComponentImpl.a, which
            // hold the providers for the same classes.
            list.add(g.a.b.a.g.k_2.I("com.velrelio.irctc.activities.main.CommonViewModel"));
            list.add(g.a.b.a.g.k_2.I("com.velrelio.irctc.activities.searchtrains.fragments.FindTrainByNumViewModel"));
            // With two names the list always takes the unmodifiable HashSet branch. The empty and
            // singleton branches apply only if names are removed. Duplicate names collapse in the
            // set.
            Set<String> set = list.isEmpty() ? Collections.<String>emptySet() : (
                    (list.size() == 1) ? Collections.<String>singleton(list
                            .get(0)) : Collections.<String>unmodifiableSet(new HashSet<>(list)));
            return new j.a.a.c.b.c(application, set, new ViewModelComponentBuilder(this.appImpl, this.retainedImpl));
        }

        @Override
        public void inject(MainActivity mainActivity) {
        }

        @Override
        public void inject(SplashActivity splashActivity) {
        }

        @Override
        public j.a.a.c.a.c d() {
            // Fragment builders share this activity component and its retained parent.
            return new AppComponentImpl.FragmentComponentBuilder(this.appImpl, this.retainedImpl, this.self);
        }
    }

    public static final class ViewModelComponentBuilder implements j.a.a.c.a.d {
        public final AppComponentImpl appImpl;

        public final ActivityRetainedComponentImpl retainedImpl;

        public SavedStateHandle savedStateHandle;

        public ViewModelComponentBuilder(AppComponentImpl appImpl, ActivityRetainedComponentImpl retainedImpl) {
            this.appImpl = appImpl;
            this.retainedImpl = retainedImpl;
        }
    }

    public static final class ViewModelComponentImpl extends ViewModelComponent {
        public final AppComponentImpl appImpl;

        public final AppComponentImpl.ActivityRetainedComponentImpl retainedImpl;

        public final ViewModelComponentImpl self = this;

        public m.a.a<CommonViewModel> commonViewModelProvider;

        public m.a.a<FindTrainByNumViewModel> findTrainViewModelProvider;

        public ViewModelComponentImpl(AppComponentImpl appImpl,
                                      AppComponentImpl.ActivityRetainedComponentImpl retainedImpl, SavedStateHandle savedStateHandle) {
            this.appImpl = appImpl;
            this.retainedImpl = retainedImpl;
            // These providers are not wrapped like the app-wide ones, so each get constructs a new
            // view model.
            this.commonViewModelProvider = new AppComponentImpl.ViewModelComponentImpl.SwitchingProvider<>(appImpl, retainedImpl, self, 0);
            this.findTrainViewModelProvider = new AppComponentImpl.ViewModelComponentImpl.SwitchingProvider<>(appImpl, retainedImpl, self, 1);
        }

        @Override
        public Map<String, m.a.a<ViewModel>> a() {
            // Keys are fully qualified class names, and capacity 2 matches the two entries.
            j.b.b mapBuilder = new j.b.b<>(2);
            mapBuilder.a.put("com.velrelio.irctc.activities.main.CommonViewModel", this.commonViewModelProvider);
            mapBuilder.a.put("com.velrelio.irctc.activities.searchtrains.fragments.FindTrainByNumViewModel", this.findTrainViewModelProvider);
            // With two puts the map is never empty. The unmodifiable view keeps callers from
            // adding providers.
            return mapBuilder.a.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(mapBuilder.a);
        }

        public static final class SwitchingProvider<T> implements m.a.a<T> {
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
                        // TrainDatabase, and a RetrofitServiceFactory around the shared AdManager.
                        // That factory is rebuilt on every get.
                        return (T)new CommonViewModel(this.impl.appImpl.repositoryProvider.get(), new RetrofitServiceFactory(this.impl.appImpl.serviceProvider.get()), this.impl.appImpl.databaseProvider.get());
                    case 1:
                        // Same inputs as case 0, minus the database.
                        return (T)new FindTrainByNumViewModel(this.impl.appImpl.repositoryProvider.get(), new RetrofitServiceFactory(this.impl.appImpl.serviceProvider.get()));
                }
                throw new AssertionError(this.switchId);
            }
        }
    }
}
