/*
 * Fragment-scope base joining both fragment injector interfaces with Hilt's fragment entry point;
 * FragmentComponentImpl extends it.
 */
package app.di;

import app.livestatus.ui.LiveStatusFragmentInjector;
import app.searchtrain.home.FragmentInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.internal.GeneratedComponent;

public abstract class FragmentComponentBase implements LiveStatusFragmentInjector, FragmentInjector, DefaultViewModelFactories.FragmentEntryPoint, GeneratedComponent {
}
