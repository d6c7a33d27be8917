/*
 * Shows the trains due at a station from a JSON result passed in the launching intent, and wraps
 * the screen in a banner ad and an interstitial ad. onCreate parses the "Search_Result" extra with
 * Gson into a StationStatus. It then writes a summary header and hands the same object to the
 * nested adapter, whose view holders render one train per row. The interstitial is created and
 * loaded in onCreate and kept in a field, so that closeWithAd and onBackPressed can show it, if
 * ready, as the screen closes with a custom transition.
 */
package com.velrelio.irctc.activities.stationstatus;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdViewListener;
import app.ads.InterstitialAdListener;

import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.gson.Gson;
import com.velrelio.irctc.R;
import com.velrelio.irctc.activities.BaseActivity;
import com.velrelio.irctc.model.httpmodel.stationstatus.StationStatus;
import com.velrelio.irctc.model.httpmodel.stationstatus.TrainsAtStation;

import kotlin.text.StringsKt;

public final class StationStatusActivity extends BaseActivity {

    public MaxInterstitialAd interstitialAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.station_status_activity);

        // When the extra is absent the header and list are left untouched, but the back button and
        // both ads are still set up below.
        String searchResult = getIntent().getExtras().getString("Search_Result");
        if (searchResult != null) {
            Gson gson = new Gson();
            StationStatus stationStatus = gson.fromJson(searchResult, StationStatus.class);
            TextView headerMsg = findViewById(R.id.headerMsg);
            // The count comes from the same list the adapter reads, so the header and row count
            // agree; for example 3 trains, station "ABC" and nextHr 2 give "3 trains will
            // arrive/depart from ABC in next 2 Hrs".
            headerMsg.setText(stationStatus.getTrainsAtStation().size() + " trains will arrive/depart from " +
                    stationStatus.getStation() + " in next " + stationStatus.getNextHr() + " Hrs");
            // The adapter keeps this StationStatus as its data source, so the list inside it must
            // not change size unless the adapter is notified.
            StationStatusAdapter listAdapter = new StationStatusAdapter(stationStatus, this);
            RecyclerView recyclerView = findViewById(R.id.stationStatusRecycler);
            // Declares that adapter changes do not resize the RecyclerView itself, letting it skip
            // relayout of its parent on item updates.
            recyclerView.setHasFixedSize(true);
            recyclerView = findViewById(R.id.stationStatusRecycler);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));

            recyclerView = findViewById(R.id.stationStatusRecycler);
            recyclerView.setAdapter(listAdapter);
        }
        ((LinearLayout) findViewById(R.id.back)).setOnClickListener(v -> closeWithAd(this, v));

        ((MaxAdView) findViewById(R.id.adView)).loadAd();
        ((MaxAdView) findViewById(R.id.adView)).setListener(new AdViewListener(findViewById(R.id.adView)));

        // The ad unit id comes from a string resource; the listener receives the ad itself so it
        // can act on that same instance.
        interstitialAd = new MaxInterstitialAd(getString(R.string.mopub_full_screen_01), this);
        interstitialAd.setListener(new InterstitialAdListener(interstitialAd));
        if (interstitialAd != null) {
            interstitialAd.loadAd();
        }
    }

    // Shows the interstitial when it is loaded, then closes the screen.
    public static final void closeWithAd(@NonNull final StationStatusActivity activity, View view) {
        // showAd is only called once the ad reports it has loaded; finish runs either way, so the
        // screen closes even when no ad is available.
        if (activity.interstitialAd != null && activity.interstitialAd.isReady()) {
            if (activity.interstitialAd != null) {
                activity.interstitialAd.showAd();
            }
        }
        activity.finish();
        // Called right after finish so the enter/exit animations replace the default ones for this
        // close.
        activity.overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    @Override
    public void onBackPressed() {
        // The superclass back handling runs first, then the loaded interstitial, if any, is shown,
        // and the custom transition is applied as for the on-screen back button.
        super.onBackPressed();
        if (interstitialAd != null && interstitialAd.isReady()) {
            if (interstitialAd != null) {
                interstitialAd.showAd();
            }
        }
        overridePendingTransition(R.anim.enter, R.anim.exit);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Binds one row per TrainsAtStation entry, in list order, reading straight from the
     * StationStatus it was given; the Activity is kept only to resolve colors.
     */
    public static final class StationStatusAdapter extends RecyclerView.Adapter<StationStatusAdapter.TrainViewHolder> {

        public StationStatus stationStatus;

        public Activity context;

        public StationStatusAdapter(@NonNull final StationStatus stationStatus, @NonNull final Activity context) {
            this.stationStatus = stationStatus;
            this.context = context;
        }

        @Override
        public int getItemCount() {
            return stationStatus.getTrainsAtStation().size();
        }

        @NonNull
        @Override
        public TrainViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView attaches the row itself when it lays it
            // out.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.station_status_layout, parent, false);
            return new TrainViewHolder(this, view);
        }

        @Override
        public void onBindViewHolder(@NonNull final TrainViewHolder trainViewHolder, int position) {
            TrainsAtStation trainsAtStation = stationStatus.getTrainsAtStation().get(position);
            Activity activity = context;
            trainViewHolder.trainNumberView.setText(trainsAtStation.getTrainNumber());
            trainViewHolder.trainNameView.setText(trainsAtStation.getTrainName());
            trainViewHolder.platformView.setText("PF - " + trainsAtStation.getPlatform());
            // Joins the station name and code with a dash, e.g. name "Alpha" and code "ALP" give
            // "Alpha-ALP"; the destination line below uses the same format.
            trainViewHolder.fromStationView.setText(trainsAtStation.getSourceName() + '-' + trainsAtStation.getSource());
            trainViewHolder.toStationView.setText(trainsAtStation.getDestinationName() + '-' + trainsAtStation.getDestination());
            // Case-insensitive match: a scheduled arrival of "SRC" means the train starts here and
            // shows "Source", anything else is prefixed, e.g. "10:30" gives "Sch. 10:30"; a null
            // value compares unequal and takes the else branch.
            if (StringsKt.equals(trainsAtStation.getSTA(), "SRC", true)) {
                trainViewHolder.schArrivalView.setText("Source");
            } else {
                trainViewHolder.schArrivalView.setText("Sch. " + trainsAtStation.getSTA());
            }
            // Same "SRC" rule as the scheduled arrival, written as a conditional expression for
            // the expected arrival.
            trainViewHolder.expectedArrivalView.setText(StringsKt.equals(trainsAtStation.getETA(), "SRC", true) ? "Source" : "Exp. " + trainsAtStation.getETA());
            // "DSTN" marks a train that ends here, so there is no departure time and "Destination"
            // is shown instead.
            if (StringsKt.equals(trainsAtStation.getSTD(), "DSTN", true)) {
                trainViewHolder.schDepartureView.setText("Destination");
            } else {
                trainViewHolder.schDepartureView.setText("Sch. " + trainsAtStation.getSTD());
            }
            if (StringsKt.equals(trainsAtStation.getETD(), "DSTN", true)) {
                trainViewHolder.expDepartureView.setText("Destination");
            } else {
                trainViewHolder.expDepartureView.setText("Exp. " + trainsAtStation.getETD());
            }
            // "RT" shows "ON TIME" in green, any other value is shown as "Delay by <value> Hrs" in
            // red; the color is set in both branches because recycled rows keep the color of their
            // previous binding.
            if (StringsKt.equals(trainsAtStation.getDelayArr(), "RT", true)) {
                trainViewHolder.delayArrivalView.setText("ON TIME");
                trainViewHolder.delayArrivalView.setTextColor(ContextCompat.getColor(activity, R.color.green));
            } else {
                trainViewHolder.delayArrivalView.setText("Delay by " + trainsAtStation.getDelayArr() + " Hrs");
                trainViewHolder.delayArrivalView.setTextColor(ContextCompat.getColor(activity, R.color.red));
            }
            // Departure delay follows the same "RT" rule and the same need to reset the color on
            // every bind.
            if (StringsKt.equals(trainsAtStation.getDelayDep(), "RT", true)) {
                trainViewHolder.delayDepartView.setText("ON TIME");
                trainViewHolder.delayDepartView.setTextColor(ContextCompat.getColor(activity, R.color.green));
            } else {
                trainViewHolder.delayDepartView.setText("Delay by " + trainsAtStation.getDelayDep() + " Hrs");
                trainViewHolder.delayDepartView.setTextColor(ContextCompat.getColor(activity, R.color.red));
            }
        }

        /**
         * Looks up the eleven text views of a row once when it is inflated, so each bind only sets
         * text and colors.
         */
        public static final class TrainViewHolder extends RecyclerView.ViewHolder {

            public AppCompatTextView trainNumberView;

            public AppCompatTextView trainNameView;

            public AppCompatTextView platformView;

            public AppCompatTextView fromStationView;

            public AppCompatTextView toStationView;

            public AppCompatTextView schArrivalView;

            public AppCompatTextView expectedArrivalView;

            public AppCompatTextView schDepartureView;

            public AppCompatTextView expDepartureView;

            public AppCompatTextView delayArrivalView;

            public AppCompatTextView delayDepartView;

            public TrainViewHolder(@NonNull StationStatusActivity.StationStatusAdapter adapter, @NonNull final View view) {
                super(view);
                trainNumberView = view.findViewById(R.id.trainNum);
                trainNameView = view.findViewById(R.id.trainName);
                platformView = view.findViewById(R.id.platform);
                fromStationView = view.findViewById(R.id.fromStation);
                toStationView = view.findViewById(R.id.toStation);
                schArrivalView = view.findViewById(R.id.schArrival);
                expectedArrivalView = view.findViewById(R.id.expectedArrival);
                schDepartureView = view.findViewById(R.id.schDeparture);
                expDepartureView = view.findViewById(R.id.expDeparture);
                delayArrivalView = view.findViewById(R.id.delayArrival);
                delayDepartView = view.findViewById(R.id.delayDepart);
            }
        }
    }
}
