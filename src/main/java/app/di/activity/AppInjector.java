package app.di.activity;

/**
 * Created by MainActivity at start; it holds nothing and injects nothing.
 */
public class AppInjector {
}
