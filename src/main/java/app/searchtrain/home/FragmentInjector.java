package app.searchtrain.home;

/**
 * Members injector that fills a TrainSearchFragment's injected fields.
 */
public interface FragmentInjector {
    void injectFragment(TrainSearchFragment TrainSearchFragment);
}
