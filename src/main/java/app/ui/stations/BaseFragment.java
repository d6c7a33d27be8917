package app.ui.stations;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.ui.IdRes;

/**
 * Base of the tab fragments: the busy indicator is the host screen's mainProgress bar.
 */
public abstract class BaseFragment extends Fragment {

    public void showLoading() {
        setProgressVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        setProgressVisibility(View.GONE);
    }

    private void setProgressVisibility(int visibility) {
        View progress = getActivity() == null ? null : getActivity().findViewById(IdRes.mainProgress);
        if (progress != null) {
            progress.setVisibility(visibility);
        }
    }
}
