/*
 * Builds a scrolling timetable for one train run: a header row, then one row per route station.
 * Each station row shows its schedule and expected times, halt, platform and distance, plus a
 * vertical progress line. Each row is bound from the shared RunningStatusRoot, whose current index
 * and current intermediate index decide how much of each row's line is filled and where the
 * blinking hint with the data message appears. A station with intermediate stops gets its own
 * nested list, driven by IntermediateStationAdapter, which a tap on the row expands or collapses.
 * The tap handler finds its route through the index stored in the row's tag during binding, so a
 * row must be bound before its tap can do anything. Each hint animation schedules its own hide
 * five seconds after it starts.
 */
package app.belsarix;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppUtils;
import app.common.Checks;

import com.velrelio.irctc.R;
import com.velrelio.irctc.model.appmodel.InterMediateStations;
import com.velrelio.irctc.model.appmodel.RunningStatusRoot;
import com.velrelio.irctc.model.appmodel.RunningStatusRoute;

import java.util.List;

/**
 * Every holder is a StatusViewHolder except the one at adapter position 0, which is a
 * HeaderViewHolder built from the header layout.
 */
public final class LiveStatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Replaced on every bind of a row that has intermediate stops, so it refers to the nested
     * adapter built most recently, not to the one belonging to any particular row.
     */
    public LiveStatusAdapter.IntermediateStationAdapter intermediateAdapter;
    public Context context;
    /**
     * Source of the route list, the current index, the current intermediate index, the current
     * station code and the hint message; -1 in both indexes means the train's position is unknown.
     */
    public RunningStatusRoot liveStatusRoot;
    /**
     * Taken from liveStatusRoot once in the constructor; rows are read from this list, while
     * getItemCount and the last-row checks read the size from liveStatusRoot on each call.
     */
    public List<? extends RunningStatusRoute> routes;

    @Override
    public int getItemViewType(int position) {
        // Returning the position makes every row its own view type, so onCreateViewHolder can pick
        // the header by type 0. Because RecyclerView pools holders by view type, a holder is only
        // ever reused for the same position.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_header, parent, false);
            return new HeaderViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.livestatus_superview, parent, false);
            return new StatusViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof StatusViewHolder) {
            // Position 0 is the header row
            int pos = position - 1;
            // For example adapter position 3 binds routes.get(2), and the last adapter position
            // binds the last route.
            LiveStatusAdapter.StatusViewHolder superViewHolder = (LiveStatusAdapter.StatusViewHolder) holder;

            if (liveStatusRoot.getData().getCurrentIndex() == -1 &&
                    liveStatusRoot.getData().getCurrentIntermediateIndex() == -1) {
                // No current position known: show the schedule only
                superViewHolder.stoppageContainer.setTag(pos);
                // These tags, above all the one on stoppageContainer, hold the route index; the
                // click listener reads it back with Integer.parseInt on its string form.
                superViewHolder.progressiveLineBackground.setTag(pos);
                superViewHolder.progressiveLine.setTag(pos);
                if (routes.get(pos).isIswifi()) {
                    superViewHolder.wifiIcon.setVisibility(View.VISIBLE);
                } else {
                    superViewHolder.wifiIcon.setVisibility(View.GONE);
                }

                superViewHolder.stationName.setText(routes.get(pos).getStationname());
                superViewHolder.stationCode.setText(routes.get(pos).getStationcode());

                // Platform text is written only for a non-empty value other than "0"; in every
                // other case the view keeps the text it already had, so "0" and empty both show no
                // platform.
                if (Checks.isNotNullOrEmpty(routes.get(pos).getPlatform()) &&
                        !TextUtils.equals(routes.get(pos).getPlatform(), "0")) {
                    superViewHolder.platform.setText("PF: " + routes.get(pos).getPlatform());
                }

                // Distance is appended with " KM" only when present, e.g. 142 becomes "142 KM"; a
                // null leaves the text unchanged.
                if (Checks.isNotNull(routes.get(pos).getDistance())) {
                    superViewHolder.distance.setText(routes.get(pos).getDistance() + " KM");
                }

                // The last-row test uses the size from liveStatusRoot: with 5 routes, pos 4 goes
                // to the END branch and pos 0 to 3 come here.
                if (pos != liveStatusRoot.getData().getRoute().size() - 1) {
                    // If this is not the last row
                    if (pos == 0) { // If this is the first row
                        superViewHolder.halt.setText("-");
                        superViewHolder.schArrival.setText("START");
                        // A null, empty or "-" scheduled time is skipped, leaving the departure
                        // text unchanged rather than showing "Sch. -".
                        if (Checks.isNotNullOrEmpty(routes.get(pos).getSchdepdate()) && !TextUtils.equals(routes.get(pos).getSchdepdate(), "-")) {
                            superViewHolder.schDeparture.setText("Sch. " + routes.get(pos).getSchdepdate());
                        }
                    } else {
                        superViewHolder.halt.setText(routes.get(pos).getHalt() + " m");
                        if (Checks.isNotNullOrEmpty(routes.get(pos).getScharrdate()) && !TextUtils.equals(routes.get(pos).getScharrdate(), "-")) {
                            superViewHolder.schArrival.setText("Sch. " + routes.get(pos).getScharrdate());
                        }

                        if (Checks.isNotNullOrEmpty(routes.get(pos).getSchdepdate()) && !TextUtils.equals(routes.get(pos).getSchdepdate(), "-")) {
                            superViewHolder.schDeparture.setText("Sch. " + routes.get(pos).getSchdepdate());
                        }
                    }

                    // Rows with intermediate stops start collapsed: the count label and arrow show
                    // but the nested list stays GONE until the row is tapped. With 3 stops the
                    // label reads "3 Intermediate Stations".
                    if (routes.get(pos).getIntermediate().size() > 0) {
                        superViewHolder.intermediateCount.setVisibility(View.VISIBLE);
                        superViewHolder.subRecyclerView.setVisibility(View.GONE);
                        superViewHolder.dropdownImage.setVisibility(View.VISIBLE);
                        superViewHolder.intermediateCount.setText(routes.get(pos).getIntermediate().size() + " Intermediate Stations");
                        LinearLayoutManager manager = new LinearLayoutManager(context);
                        superViewHolder.subRecyclerView.setLayoutManager(manager);
                        // With no known position the nested adapter gets isPassed and
                        // highlightCurrent both false, so every stop draws in the grey tint.
                        this.intermediateAdapter = new LiveStatusAdapter.IntermediateStationAdapter(
                                context, routes.get(pos).getIntermediate(),
                                false, liveStatusRoot.getData().getCurrentIntermediateIndex(), false);
                        superViewHolder.subRecyclerView.setAdapter(intermediateAdapter);
                        // setHasFixedSize tells RecyclerView that content changes do not change
                        // the list's own size, so it can skip a relayout of the list when items
                        // change.
                        superViewHolder.subRecyclerView.setHasFixedSize(true);

                        // With nested scrolling off, the inner list does not join the outer list's
                        // nested scrolling; the call is made only above API 19 (KITKAT).
                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                            superViewHolder.subRecyclerView.setNestedScrollingEnabled(false);
                        }
                    } else {
                        // If no intermediate stations found
                        superViewHolder.intermediateCount.setVisibility(View.GONE);
                        superViewHolder.subRecyclerView.setVisibility(View.GONE);
                        superViewHolder.dropdownImage.setVisibility(View.GONE);
                    }
                } else {
                    // If this is last row
                    superViewHolder.halt.setText("-");
                    superViewHolder.schDeparture.setText("END");
                    superViewHolder.expDeparture.setText("");
                    if (Checks.isNotNullOrEmpty(routes.get(pos).getScharrdate()) && !TextUtils.equals(routes.get(pos).getScharrdate(), "-")) {
                        superViewHolder.schArrival.setText("Sch. " + routes.get(pos).getScharrdate());
                    }

                    superViewHolder.intermediateCount.setVisibility(View.GONE);
                    superViewHolder.subRecyclerView.setVisibility(View.GONE);
                    superViewHolder.dropdownImage.setVisibility(View.GONE);
                    // The last row has no segment below it: the fill is emptied and the background
                    // track set to the _30sdp dimension instead of its layout height.
                    superViewHolder.progressiveLine.getLayoutParams().height = 0;
                    superViewHolder.progressiveLineBackground.getLayoutParams().height = context.getResources().getDimensionPixelSize(R.dimen._30sdp);
                }
            } else {
                // Current position of the train is known
                superViewHolder.stoppageContainer.setTag(pos);
                superViewHolder.progressiveLineBackground.setTag(pos);
                superViewHolder.progressiveLine.setTag(pos);
                if (routes.get(pos).isIswifi()) {
                    superViewHolder.wifiIcon.setVisibility(View.VISIBLE);
                } else {
                    superViewHolder.wifiIcon.setVisibility(View.GONE);
                }

                superViewHolder.stationName.setText(routes.get(pos).getStationname());
                superViewHolder.stationCode.setText(routes.get(pos).getStationcode());

                if (Checks.isNotNullOrEmpty(routes.get(pos).getPlatform()) &&
                        !TextUtils.equals(routes.get(pos).getPlatform(), "0")) {
                    superViewHolder.platform.setText("PF: " + routes.get(pos).getPlatform());
                }

                if (Checks.isNotNull(routes.get(pos).getDistance())) {
                    superViewHolder.distance.setText(routes.get(pos).getDistance() + " KM");
                }

                if (pos == liveStatusRoot.getData().getRoute().size() - 1) {
                    superViewHolder.halt.setText("-");
                    superViewHolder.schDeparture.setText("END");
                    superViewHolder.expDeparture.setText("");
                    if (Checks.isNotNullOrEmpty(routes.get(pos).getScharrdate()) && !TextUtils.equals(routes.get(pos).getScharrdate(), "-")) {
                        superViewHolder.schArrival.setText("Sch. " + routes.get(pos).getScharrdate());
                    }

                    // Expected arrival text comes from the actual arrival field and is written
                    // only when that field has a value.
                    if (Checks.isNotNullOrEmpty(routes.get(pos).getActarrdate())) {
                        superViewHolder.expectedArrival.setText("Exp. " + routes.get(pos).getActarrdate());
                    }

                    // TextUtils.equals treats two nulls as equal, so a row with neither time stays
                    // grey, while "10:05" against "10:12" turns red. The colour is set even when
                    // no expected text was written.
                    if (!TextUtils.equals(routes.get(pos).getScharrdate(), routes.get(pos).getActarrdate())) {
                        superViewHolder.expectedArrival.setTextColor(ContextCompat.getColor(context, R.color.red));
                    } else {
                        superViewHolder.expectedArrival.setTextColor(ContextCompat.getColor(context, R.color.light_gray_text));
                    }

                    superViewHolder.intermediateCount.setVisibility(View.GONE);
                    superViewHolder.subRecyclerView.setVisibility(View.GONE);
                    superViewHolder.dropdownImage.setVisibility(View.GONE);
                    superViewHolder.progressiveLine.getLayoutParams().height = 0;
                    superViewHolder.progressiveLineBackground.getLayoutParams().height = context.getResources().getDimensionPixelSize(R.dimen._30sdp);
                } else {
                    if (pos == 0) {
                        superViewHolder.halt.setText("-");
                        superViewHolder.schArrival.setText("START");
                        if (Checks.isNotNullOrEmpty(routes.get(pos).getSchdepdate()) && !TextUtils.equals(routes.get(pos).getSchdepdate(), "-")) {
                            superViewHolder.schDeparture.setText("Sch. " + routes.get(pos).getSchdepdate());
                        }
                        // On the first row the expected departure and its colour are set only when
                        // an actual departure exists; equal times are grey, differing ones red.
                        if (Checks.isNotNullOrEmpty(routes.get(pos).getActdepdate())) {
                            superViewHolder.expDeparture.setText("Exp. " + routes.get(pos).getActdepdate());
                            if (TextUtils.equals(routes.get(pos).getSchdepdate(), routes.get(pos).getActdepdate())) {
                                superViewHolder.expDeparture.setTextColor(ContextCompat.getColor(context, R.color.light_gray_text));
                            } else {
                                superViewHolder.expDeparture.setTextColor(ContextCompat.getColor(context, R.color.red));
                            }
                        }
                    } else {
                        superViewHolder.halt.setText(routes.get(pos).getHalt() + " m");
                        if (Checks.isNotNullOrEmpty(routes.get(pos).getScharrdate()) && !TextUtils.equals(routes.get(pos).getScharrdate(), "-")) {
                            superViewHolder.schArrival.setText("Sch. " + routes.get(pos).getScharrdate());
                        }
                        if (Checks.isNotNullOrEmpty(routes.get(pos).getActarrdate())) {
                            superViewHolder.expectedArrival.setText("Exp. " + routes.get(pos).getActarrdate());
                        }

                        // Same red or grey rule as the last row: red whenever scheduled and actual
                        // arrival differ, including when only one of them is null.
                        if (!TextUtils.equals(routes.get(pos).getScharrdate(), routes.get(pos).getActarrdate())) {
                            superViewHolder.expectedArrival.setTextColor(ContextCompat.getColor(context, R.color.red));
                        } else {
                            superViewHolder.expectedArrival.setTextColor(ContextCompat.getColor(context, R.color.light_gray_text));
                        }

                        if (Checks.isNotNullOrEmpty(routes.get(pos).getSchdepdate()) && !TextUtils.equals(routes.get(pos).getSchdepdate(), "-")) {
                            superViewHolder.schDeparture.setText("Sch. " + routes.get(pos).getSchdepdate());
                        }
                        if (Checks.isNotNullOrEmpty(routes.get(pos).getActdepdate())) {
                            superViewHolder.expDeparture.setText("Exp. " + routes.get(pos).getActdepdate());
                        }

                        // Unlike the first row, the departure colour here is set whether or not an
                        // actual departure exists.
                        if (TextUtils.equals(routes.get(pos).getSchdepdate(), routes.get(pos).getActdepdate())) {
                            superViewHolder.expDeparture.setTextColor(ContextCompat.getColor(context, R.color.light_gray_text));
                        } else {
                            superViewHolder.expDeparture.setTextColor(ContextCompat.getColor(context, R.color.red));
                        }
                    }

                    if (routes.get(pos).getIntermediate().size() > 0) {
                        superViewHolder.intermediateCount.setVisibility(View.VISIBLE);
                        superViewHolder.subRecyclerView.setVisibility(View.GONE);
                        superViewHolder.dropdownImage.setVisibility(View.VISIBLE);
                        superViewHolder.intermediateCount.setText(routes.get(pos).getIntermediate().size() + " Intermediate Stations");
                        LinearLayoutManager manager = new LinearLayoutManager(context);
                        superViewHolder.subRecyclerView.setLayoutManager(manager);
                        if (liveStatusRoot.getData().getCurrentIndex() == -1 &&
                                liveStatusRoot
                                        .getData().getCurrentIntermediateIndex() == -1) {
                            this.intermediateAdapter = new LiveStatusAdapter.IntermediateStationAdapter(
                                    context,
                                    routes.get(pos).getIntermediate(),
                                    false, liveStatusRoot.getData().getCurrentIntermediateIndex(), false);
                        } else if (pos < liveStatusRoot.getData().getCurrentIndex()) {
                            this.intermediateAdapter = new LiveStatusAdapter.IntermediateStationAdapter(context,
                                    routes.get(pos).getIntermediate(),
                                    true, liveStatusRoot.getData().getCurrentIntermediateIndex(), false);
                        } else {
                            int currentIndex = liveStatusRoot.getData().getCurrentIndex();
                            // The current row passes both flags as true, so the nested adapter
                            // splits its stops around currentIntermediateIndex and puts the hint
                            // on that stop; rows after it get both false and draw grey.
                            if (pos == currentIndex) {
                                this.intermediateAdapter = new LiveStatusAdapter.IntermediateStationAdapter(
                                        context,
                                        routes.get(pos).getIntermediate(),
                                        true, liveStatusRoot.getData().getCurrentIntermediateIndex(), true);
                            } else {
                                this.intermediateAdapter = new LiveStatusAdapter.IntermediateStationAdapter(
                                        context,
                                        routes.get(pos).getIntermediate(),
                                        false, liveStatusRoot.getData().getCurrentIntermediateIndex(), false);
                            }
                        }

                        superViewHolder.subRecyclerView.setAdapter(this.intermediateAdapter);
                        superViewHolder.subRecyclerView.setHasFixedSize(true);

                        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                            superViewHolder.subRecyclerView.setNestedScrollingEnabled(false);
                        }
                    } else {
                        superViewHolder.intermediateCount.setVisibility(View.GONE);
                        superViewHolder.subRecyclerView.setVisibility(View.GONE);
                        superViewHolder.dropdownImage.setVisibility(View.GONE);
                    }
                }
                // If the train has not reached this station yet
                if (pos > liveStatusRoot.getData().getCurrentIndex()) {
                    superViewHolder.progressiveLine.getLayoutParams().height = 0;
                    superViewHolder.currentStationView.setVisibility(View.GONE);
                } else {
                    if (liveStatusRoot.getData().getCurrentIndex() == pos) {
                        // If this is the current station
                        if (liveStatusRoot.getData().getCurrentIntermediateIndex() == -1) {
                            // The train is at this station itself
                            superViewHolder.currentStationView.setVisibility(View.VISIBLE);
                            // Here the fill height is not changed, so the current row keeps
                            // whatever height its line already had from the layout or an earlier
                            // bind.
                            startHintAnimation(superViewHolder);
                            superViewHolder.hintText.setText(liveStatusRoot.getData().getMessage());
                        } else {
                            // If hint text is pointing at an intermediate station
                            setProgressLineHeight(superViewHolder, liveStatusRoot.getData().getCurrentIntermediateIndex(), liveStatusRoot.getData().getRoute().get(pos).getIntermediate().size());
                            // The marker is shown after the partial fill is applied, and the
                            // animation starts last, so the hint container is made visible by
                            // startHintAnimation.
                            superViewHolder.currentStationView.setVisibility(View.VISIBLE);
                            superViewHolder.hintText.setText(liveStatusRoot.getData().getMessage());
                            startHintAnimation(superViewHolder);
                        }
                    } else {
                        // If the train has already passed this station
                        superViewHolder.currentStationView.setVisibility(View.GONE);
                        superViewHolder.progressiveLine.getLayoutParams().height = context.getResources().getDimensionPixelSize(R.dimen._100sdp);
                    }
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header: 5 routes give 6 rows, positions 1 to 5 mapping to routes 0
        // to 4.
        return liveStatusRoot.getData().getRoute().size() + 1;
    }

    /**
     * Fills the current station's line to a fraction of the segment, by how far the train is
     * through its intermediate stations. At density 2.0, height is 200, and index 1 of 4 gives 1 *
     * 200 / 4 = 50 px. The division is integer, so index 1 of 3 gives 66, not 66.67.
     */
    public void setProgressLineHeight(LiveStatusAdapter.StatusViewHolder holder, int intermediateIndex, int intermediateCount) {
        float scale = this.context.getResources().getDisplayMetrics().density;
        // 100 dp converted to pixels with rounding: density 2.75 gives 275 + 0.5 = 275.5, cast
        // down to 275.
        int height = (int) (100 * scale + 0.5F);
        // A zero count leaves the line as it is, which also keeps the division below from throwing
        // ArithmeticException.
        boolean hasStations = Checks.isNotNull(intermediateCount)
                && intermediateCount > 0;
        if (hasStations) {
            int lineHeight = intermediateIndex * height / intermediateCount;
            // At the last intermediate station the fraction would be the full segment, so 30 is
            // taken off first. For example, 4 of 4 at density 2.0 gives 200 - 30 = 170 px.
            if (intermediateIndex == intermediateCount) {
                lineHeight -= 30;
            }
            holder.progressiveLine.getLayoutParams().height = lineHeight;
        }
    }

    /**
     * Sets the fill back to the full _100sdp segment, the same height a passed row gets when
     * bound.
     */
    public void resetProgressLineHeight(LiveStatusAdapter.StatusViewHolder superViewHolder) {
        superViewHolder.progressiveLine.getLayoutParams().height = context.getResources().getDimensionPixelSize(R.dimen._100sdp);
    }

    public void startHintAnimation(LiveStatusAdapter.StatusViewHolder statusHolder) {
        statusHolder.hintContainer.setVisibility(View.VISIBLE);
        // Fades the hint text between 30% and full opacity, 700 ms each way, reversing without end
        // until the animation is cleared.
        AlphaAnimation animation = new AlphaAnimation(0.3F, 1.0F);
        animation.setDuration(700L);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        // Each call posts its own hideHint five seconds later on a Handler bound to the calling
        // thread's looper. Calling again within five seconds leaves the first timer running, so
        // the hint can disappear sooner than five seconds after the second call.
        statusHolder.hintText.startAnimation(animation);
        (new Handler()).postDelayed(() -> hideHint(statusHolder), 5000L);
    }

    /**
     * The route list is read from liveStatusRoot here, so getData() must return data holding its
     * route list before the adapter is built.
     */
    public LiveStatusAdapter(Context context, RunningStatusRoot liveStatusRoot) {
        super();
        this.context = context;
        this.liveStatusRoot = liveStatusRoot;
        this.routes = this.liveStatusRoot.getData().getRoute();
    }

    /**
     * Static so the delayed callback needs only the holder; it hides the container and clears any
     * animation set on the container view itself.
     */
    public static void hideHint(StatusViewHolder holder) {
        holder.hintContainer.setVisibility(View.GONE);
        holder.hintContainer.clearAnimation();
    }

    /**
     * Looks up every row view once; the click listener on stoppageContainer is attached here, per
     * holder, and finds its route through the tag set while binding.
     */
    public final class StatusViewHolder extends RecyclerView.ViewHolder {
        public ImageView wifiIcon;
        public AppCompatTextView stationCode;
        public AppCompatTextView distance;
        public AppCompatTextView expectedArrival;
        public AppCompatTextView schArrival;
        public AppCompatTextView stationName;
        public AppCompatTextView expDeparture;
        public AppCompatTextView schDeparture;
        public AppCompatTextView halt;
        public AppCompatTextView platform;
        public AppCompatTextView intermediateCount;
        public ImageView dropdownImage;
        public RecyclerView subRecyclerView;
        public AppCompatTextView hintText;
        public FrameLayout progressiveLineBackground;
        public FrameLayout progressiveLine;
        public LinearLayout currentStationView;
        public LinearLayout stoppageContainer;
        public RelativeLayout hintContainer;

        public StatusViewHolder(View itemView) {
            super(itemView);
            this.stationCode = (AppCompatTextView) itemView.findViewById(R.id.station_code);
            this.distance = (AppCompatTextView) itemView.findViewById(R.id.distance);
            this.wifiIcon = (ImageView) itemView.findViewById(R.id.wifi_view);
            this.stationName = (AppCompatTextView) itemView.findViewById(R.id.stationName);
            this.expectedArrival = (AppCompatTextView) itemView.findViewById(R.id.expectedArrival);
            this.schArrival = (AppCompatTextView) itemView.findViewById(R.id.schArrival);
            this.expDeparture = (AppCompatTextView) itemView.findViewById(R.id.expDeparture);
            this.schDeparture = (AppCompatTextView) itemView.findViewById(R.id.schDeparture);
            this.halt = (AppCompatTextView) itemView.findViewById(R.id.halt);
            this.platform = (AppCompatTextView) itemView.findViewById(R.id.platform);
            this.intermediateCount = (AppCompatTextView) itemView.findViewById(R.id.intermediateStationCount);
            this.dropdownImage = (ImageView) itemView.findViewById(R.id.imgDropdown);
            this.hintText = (AppCompatTextView) itemView.findViewById(R.id.hintText);
            this.currentStationView = (LinearLayout) itemView.findViewById(R.id.currentStationView);
            this.subRecyclerView = (RecyclerView) itemView.findViewById(R.id.subrecyclerView);
            this.stoppageContainer = (LinearLayout) itemView.findViewById(R.id.containerStoppage);
            this.progressiveLineBackground = (FrameLayout) itemView.findViewById(R.id.progressive_line_);
            this.progressiveLine = (FrameLayout) itemView.findViewById(R.id.progressive_line);
            this.hintContainer = (RelativeLayout) itemView.findViewById(R.id.hintContainer);
            this.stoppageContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        StatusViewHolder holder = StatusViewHolder.this;
                        // The tag is the Integer route index stored during bind, and parsing its
                        // string form gives back the same value. A tap before any bind finds no
                        // tag, and the resulting exception is caught below.
                        int i = Integer.parseInt(holder.stoppageContainer.getTag().toString());
                        // Rows without intermediate stops ignore taps entirely.
                        if (LiveStatusAdapter.this.routes.get(i).getIntermediate().size() > 0) {
                            // The nested list's visibility is the only record of expanded state,
                            // so each tap reverses what the previous one did.
                            if (holder.subRecyclerView.getVisibility() == View.VISIBLE) {
                                // Collapse the intermediate stations
                                holder.subRecyclerView.setVisibility(View.GONE);
                                holder.dropdownImage.setImageResource(R.drawable.ic_arrow_down);
                                // Rotation 360 draws the same as 0, returning the arrow to its
                                // unrotated orientation; expanding turns it by 180 degrees.
                                holder.dropdownImage.setRotation(360.0F);
                                // Collapsing the current station while an intermediate index is
                                // known puts back the partial line and the hint. Every other row
                                // returns to the line of its bind: full when passed, empty when
                                // not reached yet.
                                if (LiveStatusAdapter.this.liveStatusRoot.getData().getCurrentIntermediateIndex() > -1) {
                                    // Only the current row restores the partial fill and restarts
                                    // the hint, using the same intermediate index and stop count
                                    // as binding did.
                                    if (i == LiveStatusAdapter.this.liveStatusRoot.getData().getCurrentIndex()) {
                                        holder.currentStationView.setVisibility(View.VISIBLE);
                                        LiveStatusAdapter.this.setProgressLineHeight(holder, LiveStatusAdapter.this.liveStatusRoot.getData().getCurrentIntermediateIndex(), LiveStatusAdapter.this.liveStatusRoot.getData().getRoute().get(i).getIntermediate().size());
                                        LiveStatusAdapter.this.startHintAnimation(holder);
                                    } else {
                                        LiveStatusAdapter.this.resetProgressLineHeight(holder);
                                    }
                                } else {
                                    LiveStatusAdapter.this.resetProgressLineHeight(holder);
                                }
                                // This check runs after the branches above, so a row beyond the
                                // current station always ends collapsed with an empty line,
                                // overriding any reset made above.
                                if (i > LiveStatusAdapter.this.liveStatusRoot.getData().getCurrentIndex()) {
                                    holder.progressiveLine.getLayoutParams().height = 0;
                                }
                            } else {
                                // Expand the intermediate stations
                                if (i == LiveStatusAdapter.this.liveStatusRoot.getData().getCurrentIndex()
                                        && LiveStatusAdapter.this.liveStatusRoot.getData().getCurrentStnCode().equals(LiveStatusAdapter.this.routes.get(i).getStationcode())) {
                                    holder.currentStationView.setVisibility(View.VISIBLE);
                                    LiveStatusAdapter.this.startHintAnimation(holder);
                                    holder.progressiveLine.getLayoutParams().height = 0;
                                } else {
                                    // Otherwise the line is set full when an intermediate index is
                                    // known and empty when not, and the marker is hidden while the
                                    // nested list is open.
                                    if (LiveStatusAdapter.this.liveStatusRoot.getData().getCurrentIntermediateIndex() > -1) {
                                        LiveStatusAdapter.this.resetProgressLineHeight(holder);
                                    } else {
                                        holder.progressiveLine.getLayoutParams().height = 0;
                                    }
                                    holder.currentStationView.setVisibility(View.GONE);
                                }

                                holder.subRecyclerView.setVisibility(View.VISIBLE);
                                holder.dropdownImage.setImageResource(R.drawable.ic_arrow_down);
                                holder.dropdownImage.setRotation(180.0F);
                            }
                        }
                    } catch (Exception e) {
                        // Any exception in the handler, such as a missing tag or a null current
                        // station code, is printed to standard output and the tap has no further
                        // effect.
                        System.out.print(e);
                    }

                }
            });
        }


    }

    /**
     * Holds no views of its own; the header layout is shown as inflated and never bound.
     */
    public final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(final View itemView) {
            super(itemView);
        }

    }

    /**
     * Binds one station's intermediate stops. The list, the two flags and the index are fixed at
     * construction, so the outer adapter builds a new instance for each bind instead of changing
     * an existing one.
     */
    public final class IntermediateStationAdapter extends RecyclerView.Adapter {
        public List<? extends InterMediateStations> intermediateRoutes;
        public Context context;
        /**
         * Read only when isPassed and highlightCurrent are both true, to pick which stops are
         * passed, current or ahead.
         */
        public int currentIntermediateIndex;
        /**
         * True when the train has reached or passed the station that owns these stops.
         */
        public boolean isPassed;
        /**
         * True only for the station the train is currently at or beyond, where the stops are split
         * around currentIntermediateIndex.
         */
        public boolean highlightCurrent;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.livestatus_subview, parent, false);
            return new IntermediateStationViewHolder(view);
        }

        @Override
        public int getItemCount() {
            // The list must be non-null; an empty list gives zero rows.
            return intermediateRoutes.size();
        }

        public final class IntermediateStationViewHolder extends RecyclerView.ViewHolder {
            public AppCompatTextView stationName;
            public AppCompatTextView distance;
            public AppCompatTextView schDeparture;
            public ImageView lineTitle;
            public ImageView lineDot;
            public RelativeLayout hintContainer;
            public AppCompatTextView hintText;
            public View hintView;

            public IntermediateStationViewHolder(View itemView) {
                super(itemView);
                this.stationName = (AppCompatTextView) itemView.findViewById(R.id.stationName);
                this.distance = (AppCompatTextView) itemView.findViewById(R.id.distance);
                this.schDeparture = (AppCompatTextView) itemView.findViewById(R.id.schDeparture);
                this.lineTitle = (ImageView) itemView.findViewById(R.id.iv_line_title);
                this.lineDot = (ImageView) itemView.findViewById(R.id.iv_line_dot);
                this.hintView = itemView.findViewById(R.id.hintView);
                this.hintText = (AppCompatTextView) itemView.findViewById(R.id.hintText);
                this.hintContainer = (RelativeLayout) itemView.findViewById(R.id.hintContainer);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            IntermediateStationViewHolder view = (IntermediateStationViewHolder)viewHolder;

            view.stationName.setText(intermediateRoutes.get(position).getStationname());
            if (Checks.isNotNullOrEmpty(intermediateRoutes.get(position).getSchdepdate())) {
                // The scheduled departure is shown after passing through
                // AppUtils.INSTANCE.to12HourTime; a null or empty time leaves the text unchanged.
                view.schDeparture.setText(AppUtils.INSTANCE.to12HourTime(intermediateRoutes.get(position).getSchdepdate()));
            }

            if (Checks.isNotNullOrEmpty(String.valueOf(intermediateRoutes.get(position).getDistance()))) {
                view.distance.setText(intermediateRoutes.get(position).getDistance() + " KM");
            }

            // Tint by case: passed and not current gives every stop the accent tint; the current
            // station splits at currentIntermediateIndex; otherwise every stop is grey. With index
            // 2 of 4 stops, stops 0 and 1 are accent, 2 is accent with the hint, and 3 is grey.
            if (isPassed && !highlightCurrent) {
                ImageViewCompat.setImageTintList(view.lineTitle, ColorStateList.valueOf(ContextCompat.getColor(context,
                        R.color.colorAccent)));
                ImageViewCompat.setImageTintList(view.lineDot, ColorStateList.valueOf(ContextCompat.getColor(context,
                        R.color.color_white)));
            } else if (isPassed && highlightCurrent) {
                if (position < currentIntermediateIndex) {
                    ImageViewCompat.setImageTintList(view.lineTitle, ColorStateList.valueOf(ContextCompat.getColor(context,
                            R.color.colorAccent)));
                    ImageViewCompat.setImageTintList(view.lineDot, ColorStateList.valueOf(ContextCompat.getColor(context,
                            R.color.color_white)));
                    view.hintView.setVisibility(View.GONE);
                } else if (position == currentIntermediateIndex) {
                    ImageViewCompat.setImageTintList(view.lineTitle, ColorStateList.valueOf(ContextCompat.getColor(context,
                            R.color.colorAccent)));
                    ImageViewCompat.setImageTintList(view.lineDot, ColorStateList.valueOf(ContextCompat.getColor(context,
                            R.color.color_white)));
                    view.hintView.setVisibility(View.VISIBLE);
                    view.hintText.setText(liveStatusRoot.getData().getMessage());
                    view.hintContainer.setVisibility(View.VISIBLE);
                    AlphaAnimation animation = new AlphaAnimation(0.3F, 1.0f);
                    animation.setDuration(700L);
                    animation.setRepeatCount(Animation.INFINITE);
                    animation.setRepeatMode(Animation.REVERSE);
                    // Each bind of this stop starts a fresh fade and posts a new five-second hide
                    // on a Handler bound to the calling thread's looper.
                    view.hintText.startAnimation(animation);
                    new Handler().postDelayed(() -> hideHintView(view), 5000L);
                } else {
                    ImageViewCompat.setImageTintList(view.lineTitle, ColorStateList.valueOf(ContextCompat.getColor(context,
                            R.color.light_gray_text)));
                    ImageViewCompat.setImageTintList(view.lineDot, ColorStateList.valueOf(ContextCompat.getColor(context,
                            R.color.color_white)));
                    view.hintView.setVisibility(View.GONE);
                }
            } else {
                ImageViewCompat.setImageTintList(view.lineTitle, ColorStateList.valueOf(ContextCompat.getColor(context,
                        R.color.light_gray_text)));
                ImageViewCompat.setImageTintList(view.lineDot, ColorStateList.valueOf(ContextCompat.getColor(context,
                        R.color.color_white)));
            }

        }

        /**
         * Hides the stop's hint container and clears any animation set on the container view
         * itself.
         */
        public void hideHintView(LiveStatusAdapter.IntermediateStationAdapter.IntermediateStationViewHolder view) {
            view.hintContainer.setVisibility(View.GONE);
            view.hintContainer.clearAnimation();
        }

        /**
         * Stores the arguments as given; the list's size drives getItemCount and its entries drive
         * each bind.
         */
        public IntermediateStationAdapter(Context context, List<? extends InterMediateStations> intermediateRoutes, boolean isPassed, int currentIntermediateIndex, boolean highlightCurrent) {
            super();
            this.context = context;
            this.intermediateRoutes = intermediateRoutes;
            this.isPassed = isPassed;
            this.currentIntermediateIndex = currentIntermediateIndex;
            this.highlightCurrent = highlightCurrent;
        }
    }
}
