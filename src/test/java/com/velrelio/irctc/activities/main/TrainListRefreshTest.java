/*
 * Checks CommonViewModel's train list storage after SplashActivity starts. A successful download
 * fills the temporary trains table that searchTrains reads. A server error leaves rows already
 * stored in place and is reported through the error callback. Both tests reach into the view
 * model's trainDatabase and commonRepo directly.
 */
package com.velrelio.irctc.activities.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.velrelio.irctc.AppTest;
import com.velrelio.irctc.database.dao.TempTrainsDao;
import com.velrelio.irctc.database.entity.TempTrains;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import stubs.railway.RailwayServer;

@RunWith(RobolectricTestRunner.class)
public class TrainListRefreshTest extends AppTest {

    @Test
    public void splashDownloadsAndStoresTheTrainListThatTheSearchFinds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        CommonViewModel viewModel = splash.getViewModel();
        // The DAO over the temporary trains table that searchTrains reads.
        TempTrainsDao dao = viewModel.trainDatabase.getTempTrainsDao();
        SharedPreferences prefs = splash.getSharedPreferences("apphuntz_irctc", Context.MODE_PRIVATE);

        // Storing the list sets the next update date, after the rows are written.
        await(() -> dao.getCountFromDB() == 16 && prefs.getLong("next_update_date", 0) > System.currentTimeMillis());

        List<String> found = new ArrayList<>();
        for (TempTrains train : viewModel.searchTrains("rajdh")) {
            found.add(train.toString());
        }
        // The whole result goes into the failure message, so a failure shows what the search did
        // find.
        assertTrue(found.toString(), found.contains("12951- MUMBAI RAJDHANI"));
        assertEquals(Collections.emptyList(), viewModel.searchTrains("no such train"));
    }

    @Test
    public void serverErrorKeepsTheStoredTrainsAndReachesTheErrorCallback() throws Exception {
        // Switched on before the splash is built, so no successful download runs during this test.
        RailwayServer.setOutage(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        CommonViewModel viewModel = splash.getViewModel();
        TempTrains stored = new TempTrains();
        stored.setTrainNameNum("12002- BHOPAL SHATABDI");
        // A row stored by hand, so the test can tell whether the failed refresh clears the table.
        viewModel.trainDatabase.getTempTrainsDao().insertALL(Collections.singletonList(stored));

        List<String> errors = new ArrayList<>();
        List<String> bodies = new ArrayList<>();
        // runBlocking runs the lambda as the suspend body and blocks until getAllTrains completes,
        // so both callbacks have had their chance before the asserts.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) ->
                viewModel.commonRepo.getAllTrains(body -> {
                    bodies.add(body);
                    return Unit.INSTANCE;
                }, message -> {
                    errors.add(message);
                    return Unit.INSTANCE;
                }, continuation));

        // The error callback gets exactly one message and the success callback none.
        assertEquals(Collections.singletonList("Something went wrong"), errors);
        assertTrue(bodies.isEmpty());
        await(() -> true);
        // Only the hand-stored row remains: the error did not clear or replace the table.
        assertEquals(1, viewModel.trainDatabase.getTempTrainsDao().getCountFromDB());
    }
}
