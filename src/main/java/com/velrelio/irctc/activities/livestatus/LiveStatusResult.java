package com.velrelio.irctc.activities.livestatus;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.velrelio.irctc.R;
import com.velrelio.irctc.activities.BaseActivity;
import com.velrelio.irctc.http.HttpService;
import com.velrelio.irctc.http.ServiceGenerator;
import com.velrelio.irctc.model.appmodel.RunningStatusRoot;
import com.velrelio.irctc.model.appmodel.RunningStatusRoute;
import com.velrelio.irctc.model.kotlin.GetLiveDataInfoReq;
import com.velrelio.irctc.utils.NewUtil;

import app.ads.AppUtils;
import app.belsarix.LiveStatusAdapter;
import app.livestatus.callback.LiveDataInfoCallback;
import app.livestatus.callback.RouteStatusCallback;
import app.livestatus.ui.DatePickerFragment;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Running status of one train: the route handed in as JSON under "live_status_result", a refresh
 * button that asks for the live position on the chosen run date, and the run date picker.
 */
public class LiveStatusResult extends BaseActivity implements DatePickerFragment.DateSelectedListener {

    public RunningStatusRoot liveStatusRoot;
    /**
     * Defaults to today, which refreshLiveStatus answers from the train route.
     */
    public Date runDate = new Date();
    public RecyclerView liveStatusRecycler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_status_result);
        liveStatusRecycler = findViewById(R.id.liveStatusRecycler);
        liveStatusRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The extra must hold a RunningStatusRoot; refreshLiveStatus reads its data and route.
        updateLiveStatusView(new Gson().fromJson(getIntent().getStringExtra("live_status_result"), RunningStatusRoot.class));
        ((TextView) findViewById(R.id.runDate)).setText(AppUtils.longDateFormat.format(runDate));
        findViewById(R.id.runDate).setOnClickListener(view -> showDatePicker());
        findViewById(R.id.refreshLiveStatus).setOnClickListener(view -> refreshLiveStatus());
    }

    /**
     * Shows [root] in a new adapter, so every row is bound again from the merged data.
     */
    public void updateLiveStatusView(RunningStatusRoot root) {
        liveStatusRoot = root;
        liveStatusRecycler.setAdapter(new LiveStatusAdapter(this, root));
    }

    /**
     * Today's run: the train's route asked without its schedule carries the running status, which
     * RouteStatusCallback merges into liveStatusRoot. Other run dates: asks where the status of that
     * run is kept (LiveDataInfoCallback), then that status, which RunningStatusCallback merges. Both
     * stop the progress and the button's rotation.
     */
    public void refreshLiveStatus() {
        findViewById(R.id.centerProgress).setVisibility(View.VISIBLE);
        RotateAnimation rotation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // One full turn per second, repeated until a callback stops it.
        rotation.setDuration(1000);
        rotation.setRepeatCount(Animation.INFINITE);
        findViewById(R.id.refreshLiveStatus).startAnimation(rotation);
        // The current stop is searched afresh for every reply.
        liveStatusRoot.getData().setCurrentIndex(-1);
        liveStatusRoot.getData().setCurrentIntermediateIndex(-1);
        String trainNumber = liveStatusRoot.getData().getTrainnumber();
        // Only the short date formats are compared, so any time of day today counts as today's
        // run.
        if (AppUtils.shortDateFormat.format(runDate).equals(AppUtils.shortDateFormat.format(new Date()))) {
            ServiceGenerator.Companion.getConnectivity(3)
                    .create(HttpService.class)
                    .getTrainRoute(trainNumber, false, NewUtil.string(4))
                    .enqueue(new RouteStatusCallback(this, trainNumber));
            return;
        }
        List<RunningStatusRoute> route = liveStatusRoot.getData().getRoute();
        // The first stop's station code goes with the date; an empty route throws
        // IndexOutOfBoundsException here.
        GetLiveDataInfoReq request = new GetLiveDataInfoReq(AppUtils.shortDateFormat.format(runDate),
                route.get(0).getStationcode(), trainNumber);
        ServiceGenerator.Companion.getConnectivity(2)
                .create(HttpService.class)
                .getLiveDataInfo(request)
                .enqueue(new LiveDataInfoCallback(this));
    }

    public void showDatePicker() {
        Bundle arguments = new Bundle();
        // The picker receives the current run date in the long format.
        arguments.putString("selectedDate", AppUtils.longDateFormat.format(runDate));
        DatePickerFragment datePicker = new DatePickerFragment();
        datePicker.setArguments(arguments);
        datePicker.listener = this;
        datePicker.show(getSupportFragmentManager(), "datePicker");
    }

    /**
     * Options 2 to 5 are the day before yesterday, yesterday, today and tomorrow; option 1 (any
     * other date) keeps the run date.
     */
    @Override
    public void onDateSelected(int option) {
        if (option > 1) {
            Calendar calendar = Calendar.getInstance();
            // option - 4 as a day offset: 2 gives -2, 3 gives -1, 4 gives 0 and 5 gives +1. The
            // time of day is taken from now.
            calendar.add(Calendar.DATE, option - 4);
            runDate = calendar.getTime();
            ((TextView) findViewById(R.id.runDate)).setText(AppUtils.longDateFormat.format(runDate));
        }
        // Every choice refreshes, option 1 too, with the run date unchanged.
        refreshLiveStatus();
    }
}
