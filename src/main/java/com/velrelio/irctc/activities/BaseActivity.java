package com.velrelio.irctc.activities;

import android.app.Dialog;

import androidx.appcompat.app.AppCompatActivity;

import com.velrelio.irctc.R;
import com.velrelio.irctc.utils.NewUtil;

import app.ads.AppUtils;

/**
 * Base of every screen: a blocking busy dialog and requests that start only with a network.
 */
public class BaseActivity extends AppCompatActivity {

    private Dialog progressDialog;

    public void showLoading() {
        // Built on first use and kept, so repeated calls reuse one dialog.
        if (progressDialog == null) {
            progressDialog = NewUtil.createProgressDialog(this);
        }
        progressDialog.show();
    }

    public void hideLoading() {
        // Does nothing if showLoading never ran.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Runs fetchTrainData(requestCode) when a network is available, else onNetworkState(requestCode).
     */
    public void startRequest(boolean silent, int requestCode) {
        // Without a network, fetchTrainData is never called for this requestCode.
        if (AppUtils.isNetworkAvailable(this)) {
            fetchTrainData(requestCode);
        } else {
            onNetworkState(requestCode);
        }
    }

    /**
     * Empty here; a subclass supplies the request for requestCode.
     */
    public void fetchTrainData(int requestCode) {
    }

    public void onNetworkState(int requestCode) {
        AppUtils.showMessageDialog(this, getString(R.string.no_internet), null);
    }

    public void handleAppVersion(int appVersion) {
    }
}
