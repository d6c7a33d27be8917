package app.searchtrain.home;

/**
 * Members injector that fills a SearchTrainFragment's injected fields.
 */
public interface FragmentInjector {
    void injectFragment(SearchTrainFragment fragment);
}
