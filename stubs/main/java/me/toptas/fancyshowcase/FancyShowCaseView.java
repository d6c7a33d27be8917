// Stand-in for FancyShowCaseView (me.toptas.fancyshowcase, not served here): only what SearchTrainAdapter calls.
package me.toptas.fancyshowcase;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A full-screen, semi-transparent overlay with a title over the activity's content; a tap removes it. */
public class FancyShowCaseView {

    private final Activity activity;
    private final View focusView;
    private final String title;

    FancyShowCaseView(Builder builder) {
        activity = builder.activity;
        focusView = builder.focusView;
        title = builder.title;
    }

    /** Adds the overlay once the current layout pass is over. */
    public void show() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.post(() -> {
            FrameLayout overlay = new FrameLayout(activity);
            overlay.setBackgroundColor(Color.argb(0xB0, 0, 0, 0));
            TextView text = new TextView(activity);
            text.setText(title);
            text.setTextColor(Color.WHITE);
            text.setTextSize(20);
            text.setGravity(Gravity.CENTER);
            int padding = (int) (24 * activity.getResources().getDisplayMetrics().density);
            text.setPadding(padding, padding, padding, padding);
            // The title sits just below the focused view when that is on screen, else in the middle.
            int[] at = new int[2];
            int[] origin = new int[2];
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            // In this stub the focused view only decides where the title goes and is dimmed like
            // everything else, unlike FancyShowCaseView, which cuts a highlighted shape (a circle
            // by default) around it in the overlay.
            if (focusView != null && focusView.isShown()) {
                focusView.getLocationInWindow(at);
                content.getLocationInWindow(origin);
                params.gravity = Gravity.TOP;
                params.topMargin = Math.max(0, at[1] - origin[1] + focusView.getHeight());
            }
            overlay.addView(text, params);
            overlay.setOnClickListener(v -> content.removeView(overlay));
            content.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        });
    }

    public static class Builder {
        private final Activity activity;
        private View focusView;
        private String title;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder focusOn(View view) {
            focusView = view;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public FancyShowCaseView build() {
            return new FancyShowCaseView(this);
        }
    }
}
