package app.livestatus.ui;

/**
 * Members injector that fills a LiveStatusFragment's injected fields.
 */
public interface LiveStatusFragmentInjector {
    /**
     * The given fragment's injected fields stay unset until this runs for it.
     */
    void inject(LiveStatusFragment liveStatusFragment);
}
