package app.ui.stations;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.ui.IdRes;

/**
 * Base of the tab fragments: the busy indicator is the host screen's mainProgress bar.
 */
public abstract class BaseFragment extends Fragment {

    /** The screen last attached to, so that a reply coming after the tab was left still hides the bar. */
    private Activity host;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // requireActivity throws without a host, but onAttach always has one.
        host = requireActivity();
    }

    public void showLoading() {
        setProgressVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        setProgressVisibility(View.GONE);
    }

    private void setProgressVisibility(int visibility) {
        // Before onAttach, or on a layout without mainProgress, showing and hiding do nothing.
        View progress = host == null ? null : host.findViewById(IdRes.mainProgress);
        if (progress != null) {
            progress.setVisibility(visibility);
        }
    }
}
