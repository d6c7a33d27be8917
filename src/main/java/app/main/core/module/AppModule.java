package app.main.core.module;

/**
 * The app's module instance held by AppComponentImpl; it provides nothing itself.
 */
public class AppModule {
}
