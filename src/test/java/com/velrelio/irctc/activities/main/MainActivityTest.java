/*
 * Robolectric tests of MainActivity's navigation, started through StartApp.startMainActivity so
 * the splash screen hands over as it does on launch. shownTab finds the fragment in
 * fragment_container, asserts that it is resumed and that its view is shown, and returns it so
 * each test can check its type. One test checks the search tab is shown first, and the other
 * selects each bottom navigation item in turn.
 */
package com.velrelio.irctc.activities.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.velrelio.irctc.AppTest;
import com.velrelio.irctc.R;
import com.velrelio.irctc.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.livestatus.ui.LiveStatusFragment;
import app.searchtrain.home.SearchTrainFragment;
import app.trains.status.StationStatusFragment;
import app.ui.pnrsearch.PnrSearchFragment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    @Test
    public void splashOpensMainActivityOnTheSearchTab() {
        MainActivity main = StartApp.startMainActivity();

        // The search tab's button must be on screen, not only its fragment attached.
        assertTrue(shownTab(main) instanceof SearchTrainFragment);
        assertTrue(main.findViewById(R.id.search_btn_trains_frag).isShown());
    }

    @Test
    public void eachBottomNavigationItemOpensItsTab() {
        MainActivity main = StartApp.startMainActivity();
        BottomNavigationView nav = main.findViewById(R.id.nav_view);

        // Each selection is followed by an idle so the fragment transaction commits before
        // shownTab looks the fragment up.
        nav.setSelectedItemId(R.id.navigation_notifications);
        shadowOf(main.getMainLooper()).idle();
        assertTrue(shownTab(main) instanceof LiveStatusFragment);
        nav.setSelectedItemId(R.id.navigation_dashboard);
        shadowOf(main.getMainLooper()).idle();
        assertTrue(shownTab(main) instanceof PnrSearchFragment);
        nav.setSelectedItemId(R.id.live_station_status);
        shadowOf(main.getMainLooper()).idle();
        assertTrue(shownTab(main) instanceof StationStatusFragment);
        nav.setSelectedItemId(R.id.navigation_home);
        shadowOf(main.getMainLooper()).idle();
        assertTrue(shownTab(main) instanceof SearchTrainFragment);
    }

    /**
     * Asserting resumed and shown makes sure the fragment in the container is the visible tab and
     * not one that is still attached but hidden or stopped.
     */
    private static Fragment shownTab(MainActivity main) {
        Fragment fragment = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(fragment != null && fragment.isResumed() && fragment.getView().isShown());
        return fragment;
    }
}
