package com.velrelio.irctc;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.velrelio.irctc.database.TrainDatabase;
import com.velrelio.irctc.database.UserDatabase;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import app.ads.RestHttpApiClient;
import okhttp3.Interceptor;

import stubs.railway.RailwayServer;

/**
 * Base of the app tests: the stand-in railway server runs, the device is on Wi-Fi, and the database
 * singletons of one test don't leak into the next.
 */
public abstract class AppTest {

    static {
        // As on a device: Retrofit then delivers its callbacks on the main thread.
        System.setProperty("java.vm.name", "Dalvik");
    }

    /**
     * The outage flag is cleared on every start, so a test that switched the server off does not
     * fail the tests after it.
     */
    @Before
    public void startServer() {
        RailwayServer.start();
        RailwayServer.setOutage(false);
        setWifi(true);
    }

    /** Connects or disconnects the device's Wi-Fi, the network the app looks for by type name. */
    public static void setWifi(boolean connected) {
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, connected);
        // Set by reflection because ShadowNetworkInfo.newInstance takes no type name, and the app
        // matches the network on "WIFI".
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        // Disconnected means no active network at all, rather than an active one that is down.
        shadowOf(manager).setActiveNetworkInfo(connected ? wifi : null);
    }

    /**
     * This is the interceptor in place when the class loads. It is restored after every test and
     * is the one holdRequests wraps, so wrappers never stack.
     */
    private static final Interceptor REDIRECT = RestHttpApiClient.interceptor;
    private static CountDownLatch held = new CountDownLatch(0);

    /** Holds the requests made from now on until the latch is released, as on a slow network. */
    public static CountDownLatch holdRequests() {
        // Kept in a field so that closeDatabases can release it; otherwise a request still waiting
        // would block its thread past the end of the test.
        CountDownLatch latch = held = new CountDownLatch(1);
        RestHttpApiClient.interceptor = chain -> {
            try {
                latch.await();
            } catch (InterruptedException e) {
                // An interrupted wait fails the request as an IOException, the only checked
                // failure an interceptor may throw.
                throw new IOException(e);
            }
            return REDIRECT.intercept(chain);
        };
        return latch;
    }

    @After
    public void closeDatabases() {
        // Released first so that held requests go on before the databases are closed.
        held.countDown();
        RestHttpApiClient.interceptor = REDIRECT;
        if (TrainDatabase.instance != null) {
            TrainDatabase.instance.close();
            // Cleared so the next test opens a new instance instead of reusing a closed one.
            TrainDatabase.instance = null;
        }
        if (UserDatabase.instance != null) {
            UserDatabase.instance.close();
            UserDatabase.instance = null;
        }
    }

    /** Runs the main looper until the condition holds, failing after ten seconds. */
    public static void await(BooleanSupplier condition) {
        // Measured on the wall clock because idle() runs due tasks without moving the looper's
        // clock, while network and database threads take real time.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep gives other threads time to post their results before the next
                // check.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
