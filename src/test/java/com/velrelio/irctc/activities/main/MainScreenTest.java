/*
 * Drives MainActivity under Robolectric and checks when the train list is downloaded, when the
 * update card shows, and the share, rate and back-to-exit actions. Each test seeds or reads the
 * app's shared preferences file, starts the activity through StartApp, and then waits or asserts.
 * The network is observed by wrapping RestHttpApiClient's static interceptor. That field is shared
 * by every test, so it is put back in a finally block.
 */
package com.velrelio.irctc.activities.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.velrelio.irctc.AppTest;
import com.velrelio.irctc.R;
import com.velrelio.irctc.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ads.RestHttpApiClient;
import app.ui.IdRes;
import okhttp3.Interceptor;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends AppTest {

    /**
     * The display string for the Mumbai Rajdhani in the autocomplete lists; a search for "rajdh"
     * through offered() must produce it.
     */
    private static final String RAJDHANI = "12951- MUMBAI RAJDHANI";

    @Test
    public void startDownloadsTheTrainListOnlyOnceItsDateHasPassedAndBothTabsOfferIt() {
        // Synchronized because the interceptor may run on the HTTP client's threads while the test
        // thread reads the list.
        List<String> asked = Collections.synchronizedList(new ArrayList<>());
        Interceptor server = RestHttpApiClient.interceptor;
        // Records each requested path and then delegates to the saved interceptor, so responses
        // are unchanged and trainList requests can be counted.
        RestHttpApiClient.interceptor = chain -> {
            asked.add(chain.request().url().encodedPath());
            return server.intercept(chain);
        };
        try {
            long now = System.currentTimeMillis();
            // A next update date one minute ahead means the list is not due, so the first activity
            // must offer no trains at all.
            prefs().edit().putLong("next_update_date", now + 60_000).commit();
            MainActivity notDue = StartApp.startMainActivity();
            assertEquals(Collections.emptyList(), offered(notDue, IdRes.trainNameNum));

            // One minute in the past makes the list due, so the second activity downloads it.
            prefs().edit().putLong("next_update_date", now - 60_000).commit();
            MainActivity due = StartApp.startMainActivity();
            await(() -> offered(due, IdRes.trainNameNum).contains(RAJDHANI));
            ((BottomNavigationView) due.findViewById(R.id.nav_view)).setSelectedItemId(R.id.navigation_notifications);
            // The notifications tab's field may not exist until the tab is built, hence the null
            // check before its suggestions are read.
            await(() -> due.findViewById(IdRes.numberText) != null && offered(due, IdRes.numberText).contains(RAJDHANI));
            // Exactly one trainList request across both activities and both tabs: the second tab
            // reuses the stored list instead of downloading again.
            assertEquals(1, Collections.frequency(asked, "/eticketing/trainList"));
            // After storing, the next update date lies more than six days (6 × 86,400,000 ms) past
            // the test's start time.
            assertTrue(prefs().getLong("next_update_date", 0) > now + 6 * 86_400_000L);
        } finally {
            // Restored even when an assertion fails, so later tests see the unwrapped server.
            RestHttpApiClient.interceptor = server;
        }
    }

    @Test
    public void updateCardShowsForANewerCachedVersionUntilLater() {
        MainActivity first = StartApp.startMainActivity();
        // Waits until the activity stores update info, which must equal the remote config value of
        // in_app_update_type.
        await(() -> !prefs().getString("App_update_info", "").isEmpty());
        assertEquals(FirebaseRemoteConfig.getInstance().getString("in_app_update_type"), prefs().getString("App_update_info", ""));
        // That fetched info leaves the update card hidden.
        assertEquals(View.GONE, first.findViewById(IdRes.updateLayout).getVisibility());

        // appVersionCode 2 counts as newer than the installed build, which the next test treats as
        // 1.
        String newer = "{\"appVersionCode\":2,\"updateMsg\":\"Version 2 is out.\",\"updateType\":0}";
        prefs().edit().putString("App_update_info", newer).commit();
        MainActivity main = StartApp.startMainActivity();
        View card = main.findViewById(IdRes.updateLayout);
        assertTrue(card.isShown());
        assertEquals("Version 2 is out.", ((TextView) main.findViewById(IdRes.updateMsg)).getText().toString());
        // Newer cached info is shown as is and is not overwritten by a fetch.
        assertEquals(newer, prefs().getString("App_update_info", ""));

        main.findViewById(IdRes.updateNow).performClick();
        // Runs one second of main-looper time so the click's posted work happens before the lazy
        // manager is checked.
        shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Update now only creates the lazily built update manager; the card stays until Later is
        // tapped.
        assertTrue(main.appUpdateManagerLazy.isInitialized());
        assertTrue(card.isShown());
        main.findViewById(IdRes.updateLater).performClick();
        assertEquals(View.GONE, card.getVisibility());
    }

    @Test
    public void storedInfoNamingTheInstalledVersionFetchesAgain() {
        // Cached info naming version 1, the installed build, is discarded and fetched again rather
        // than shown.
        prefs().edit().putString("App_update_info", "{\"appVersionCode\":1,\"updateMsg\":\"Old\",\"updateType\":0}").commit();
        MainActivity main = StartApp.startMainActivity();
        // cancel_data being written is the sign that start-up fetching finished; it is removed
        // before the second start so the wait sees a fresh write.
        await(() -> !prefs().getString("cancel_data", "").isEmpty());
        assertEquals(FirebaseRemoteConfig.getInstance().getString("in_app_update_type"), prefs().getString("App_update_info", ""));
        assertEquals(View.GONE, main.findViewById(IdRes.updateLayout).getVisibility());

        // Info older than the installed build, as after an update: fetched again as well.
        prefs().edit().putString("App_update_info", "{\"appVersionCode\":0,\"updateMsg\":\"Older\",\"updateType\":0}")
                .remove("cancel_data").commit();
        StartApp.startMainActivity();
        await(() -> !prefs().getString("cancel_data", "").isEmpty());
        assertEquals(FirebaseRemoteConfig.getInstance().getString("in_app_update_type"), prefs().getString("App_update_info", ""));
    }

    @Test
    public void shareRateAndBackTwiceToLeave() {
        MainActivity main = StartApp.startMainActivity();
        main.findViewById(IdRes.shareApp).performClick();
        // Share starts a chooser with the share_using title that wraps a plain-text send intent.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(main.getString(R.string.share_using), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Hey try this awesome app for getting IRCTC PNR Status"));

        String store = "details?id=" + main.getPackageName();
        // While activity checking is off, Robolectric accepts the market intent although no app is
        // registered for it.
        assertEquals("market://" + store, rate(main, 4).getDataString());
        // Without a store app the web page opens.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("org.browser", "org.browser.Browser");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(browser, web);
        // One star also leads to the store, now through the web URL.
        assertEquals("https://play.google.com/store/apps/" + store, rate(main, 1).getDataString());

        // The first back press only warns with a toast.
        main.onBackPressed();
        assertEquals("Press back again to exit.", ShadowToast.getTextOfLatestToast());
        // A press two seconds later warns again instead of exiting, so the confirmation window is
        // shorter than 2000 ms.
        shadowOf(main.getMainLooper()).idleFor(Duration.ofMillis(2000));
        main.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());
        // A press right after a warning finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    private static SharedPreferences prefs() {
        // The preferences file the activity keeps its state in; the tests seed and read it
        // directly.
        return RuntimeEnvironment.getApplication().getSharedPreferences("apphuntz_irctc", Context.MODE_PRIVATE);
    }

    /** Types "rajdh" into the field and returns the trains its autocomplete offers. */
    private static List<String> offered(MainActivity main, int field) {
        AutoCompleteTextView text = main.findViewById(field);
        // Clearing first makes the next setText a real change, so filtering runs even if the field
        // already held "rajdh".
        text.setText("");
        text.setText("rajdh");
        List<String> trains = new ArrayList<>();
        ListAdapter adapter = text.getAdapter();
        // A field with no adapter yet gives an empty list instead of a failure.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            trains.add(String.valueOf(adapter.getItem(i)));
        }
        return trains;
    }

    /** Opens the rating dialog, rates, and returns the page it opened; the dialog closes. */
    private static Intent rate(MainActivity main, int stars) {
        main.findViewById(IdRes.rateUs).performClick();
        // Setting the rating alone must close the dialog and start the page; there is no separate
        // confirm tap.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(stars);
        assertFalse(dialog.isShowing());
        return shadowOf(main).getNextStartedActivity();
    }
}
