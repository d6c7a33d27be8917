package com.velrelio.irctc.activities;

import com.google.firebase.FirebaseApp;

import app.di.BaseApplication;

/**
 * The application. Callers reach the running instance through getInstance().
 */
public class ApphuntActivity extends BaseApplication {

    private static ApphuntActivity instance;

    /**
     * Null until onCreate runs, as it is inside content providers, which start earlier.
     */
    public static ApphuntActivity getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // The manifest's init provider does not run on every host, so Firebase starts here.
        FirebaseApp.initializeApp(this);
    }
}
