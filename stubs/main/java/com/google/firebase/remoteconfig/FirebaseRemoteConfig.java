// Stand-in for Firebase Remote Config's FirebaseRemoteConfig (com.google.firebase:firebase-config is not served
// here): only what MainActivity calls. Values are fetched from the classpath resource remote-config.properties
// (stubs/main/resources).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/** Fetches the values of remote-config.properties and serves the activated ones. */
public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private Properties active = new Properties();
    private long minimumFetchIntervalMillis;
    private long lastFetch;

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            // No FirebaseApp is needed here, unlike Firebase, where getInstance fails while the
            // default app is not initialized.
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        minimumFetchIntervalMillis = settings.minimumFetchIntervalInSeconds * 1000;
        return Tasks.forResult(null);
    }

    /** Fetches (at most once per minimum interval) and activates; true when the active values changed. */
    public synchronized Task<Boolean> fetchAndActivate() {
        long now = System.currentTimeMillis();
        if (lastFetch != 0 && now - lastFetch < minimumFetchIntervalMillis) {
            return Tasks.forResult(false);
        }
        Properties fetched = new Properties();
        ClassLoader loader = FirebaseRemoteConfig.class.getClassLoader();
        try (InputStream in = loader.getResourceAsStream("remote-config.properties")) {
            if (in == null) {
                return Tasks.forException(new IOException("remote-config.properties is not on the classpath"));
            }
            fetched.load(in);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        lastFetch = now;
        boolean changed = !fetched.equals(active);
        active = fetched;
        return Tasks.forResult(changed);
    }

    /** The active value of key, "" when it has none. */
    public synchronized String getString(String key) {
        return active.getProperty(key, "");
    }
}
