/*
 * Lists the trains found between two stations and lets the user ask for a train's live status or
 * its route. onCreate parses the "Search_Result" JSON extra into a TrainInfoRoot and hands it,
 * along with the station names, to a SearchTrainAdapter. It then sets a subtitle showing the train
 * count and loads a banner ad. Adapter clicks record the chosen train number and call startRequest
 * with code 104 for live status or 106 for the route. These are the same codes that fetchTrainData
 * handles: it sends the matching HTTP request and gives the response to a callback that holds this
 * activity.
 */
package com.velrelio.irctc.activities.searchtrains;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.ads.MaxAdView;
import com.google.gson.Gson;
import com.velrelio.irctc.R;
import com.velrelio.irctc.activities.BaseActivity;
import com.velrelio.irctc.http.HttpService;
import com.velrelio.irctc.http.ServiceGenerator;
import com.velrelio.irctc.model.appmodel.TrainInfoRoot;
import com.velrelio.irctc.model.httpmodel.RequestData;
import com.velrelio.irctc.utils.NewUtil;

import app.belsarix.SearchTrainAdapter;
import app.irctc.callback.LiveStatusCallback;
import app.irctc.callback.RouteResultCallback;
import app.ads.AdViewListener;
import app.ads.AppUtils;
import app.ui.IdRes;

import java.util.Date;
import java.util.HashMap;

public final class SearchTrainResult extends BaseActivity implements SearchTrainAdapter.OnTrainItemClickListener {
    /**
     * Written by the click handlers before startRequest and read by fetchTrainData. A later click
     * overwrites it, so each request uses whatever number was stored most recently.
     */
    public String trainNumber;

    @Override
    public void onLiveTrainClick(String trainNumber) {
        this.trainNumber = trainNumber;
        startRequest(false, 104);
    }

    @Override
    public void onTrainRouteClick(String trainNumber) {
        this.trainNumber = trainNumber;
        startRequest(false, 106);
    }

    /**
     * Code 104 fetches live status through connectivity 3, and code 106 fetches the route schedule
     * through connectivity 1. Any other code does nothing.
     */
    @Override
    public void fetchTrainData(int requestCode) {
        if (requestCode != 104) {
            if (requestCode == 106) {
                showLoading();
                String generateRandomKey = NewUtil.generateRandomKey();
                HashMap<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                headers.put("charset", "utf-8");
                // The random key becomes a header name, and its value is a salted hash of the key
                // without its first four characters. For example, a 10-character key hashes the
                // characters at indexes 4 to 9.
                String substring = generateRandomKey.substring(4, generateRandomKey.length());
                String hashWithSalt = NewUtil.hashWithSalt(substring);
                headers.put(generateRandomKey, hashWithSalt);
                headers.put("Host", NewUtil.getProvider(1));
                // The query carries the train number and today's date formatted by
                // AppUtils.dayMonthYearFormat. It is signed by buildRequestSignature, placed in
                // RequestData's jsonIn, and sent as a Gson JSON body.
                StringBuilder query = new StringBuilder();
                query.append("service=TrainRunningMob");
                query.append("&subService=GetServiceScheduleJson");
                query.append("&trainNo=");
                query.append(this.trainNumber);
                query.append("&startDate=");
                query.append(AppUtils.dayMonthYearFormat.format(new Date()));
                HttpService httpService = ServiceGenerator.Companion.getConnectivity(1).create(HttpService.class);
                RequestData requestData = new RequestData();
                requestData.setJsonIn(NewUtil.buildRequestSignature(query.toString()));
                httpService.getTrainInfo(headers, new Gson().toJson(requestData)).enqueue(new RouteResultCallback(this));
                return;
            }
            return;
        }
        // Unlike the route request, live status shows the mainProgress view directly instead of
        // calling showLoading.
        findViewById(IdRes.mainProgress).setVisibility(View.VISIBLE);
        HttpService httpService = ServiceGenerator.Companion.getConnectivity(3).create(HttpService.class);
        httpService.getTrainRoute(this.trainNumber, true, NewUtil.string(4)).enqueue(new LiveStatusCallback(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        String searchResult;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_train_result);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.setTitle(getString(R.string.title_search_train));
        }
        Bundle extras = getIntent().getExtras();
        // With no extras, or no "Search_Result" extra, the list and subtitle are skipped, but the
        // ad below still loads.
        if (extras == null) {
            searchResult = null;
        } else {
            searchResult = extras.getString("Search_Result");
        }
        if (searchResult != null) {
            TrainInfoRoot trainInfoRoot = new Gson().fromJson(searchResult, TrainInfoRoot.class);
            // If a station extra is missing, StringBuilder appends the text "null", giving a
            // subtitle such as "3 trains found between null and NDLS".
            String fromStn = extras.getString("fromStn");
            String toStn = extras.getString("toStn");
            SearchTrainAdapter searchTrainAdapter = new SearchTrainAdapter(trainInfoRoot, this, fromStn, toStn, this, this);
            ((RecyclerView) findViewById(IdRes.searchResultRecycler)).setHasFixedSize(true);
            ((RecyclerView) findViewById(IdRes.searchResultRecycler)).setLayoutManager(new LinearLayoutManager(this));
            ((RecyclerView) findViewById(IdRes.searchResultRecycler)).setAdapter(searchTrainAdapter);
            ActionBar supportActionBar3 = getSupportActionBar();
            if (supportActionBar3 != null) {
                StringBuilder subtitle = new StringBuilder();
                subtitle.append(trainInfoRoot.getTrainInfos().size());
                subtitle.append(" trains found between ");
                subtitle.append(extras.getString("fromStn"));
                subtitle.append(" and ");
                subtitle.append(extras.getString("toStn"));
                supportActionBar3.setSubtitle(subtitle.toString());
            }
        }
        ((MaxAdView) findViewById(IdRes.adView)).loadAd();
        MaxAdView maxAdView = (MaxAdView) findViewById(IdRes.adView);
        // The listener is given the same view whose ad was requested just above.
        maxAdView.setListener(new AdViewListener(maxAdView));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up button behaves like Back: it finishes the activity with the same
        // transition and returns true to consume the event.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.enter, R.anim.exit);
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
