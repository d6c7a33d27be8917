/*
 * Backs a filterable list of stations in which each row shows the station code and name, with the
 * info line hidden. The list is swapped wholesale through updateData, and the caller triggers the
 * refresh. The filter does no matching: it hands the current list back, and publishing then either
 * refreshes or invalidates the views, depending on whether the list has any stations.
 */
package app.belsarix;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.velrelio.irctc.R;
import com.velrelio.irctc.database.entity.Stations;

import java.util.ArrayList;

import app.common.Checks;

public class StationAdapter extends BaseAdapter implements Filterable {
    /**
     * These hold the views of the row built most recently, because each getView call overwrites
     * them.
     */
    public TextView infoView;
    public TextView nameView;
    public TextView numberView;
    public ArrayList<Stations> stations = new ArrayList<>();
    /**
     * Must be an Activity, because getView casts it to get a layout inflater.
     */
    public Context context;

    @Override
    public Object getItem(int position) {
        return stations.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row on each call, and parent supplies only layout parameters because
        // attachToRoot is false.
        View view = ((Activity) context).getLayoutInflater()
            .inflate(R.layout.custom_adapter_row, parent, false);
        nameView = view.findViewById(R.id.itemName);
        numberView = view.findViewById(R.id.itemNum);
        infoView = view.findViewById(R.id.itemInfo);
        // Station rows use only code and name, so the third text line is hidden.
        infoView.setVisibility(View.GONE);
        numberView.setText(stations.get(position).getStationCode());
        nameView.setText(stations.get(position).getStationName());
        return view;
    }

    public StationAdapter(Context context) {
        this.context = context;
    }

    /** Shows the given stations; the caller calls notifyDataSetChanged(). */
    public void updateData(ArrayList<Stations> stations) {
        // Keeps the caller's list reference, so later changes the caller makes to that list show
        // up on the next refresh.
        this.stations = stations;
    }

    @Override
    public int getCount() {
        // Returning 0 when the list fails Checks.hasItems means getView and getItem are never
        // asked for a position in it.
        if (Checks.hasItems(stations)) {
            return stations.size();
        }
        return 0;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            public FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // A null constraint leaves count at 0, which publishResults turns into
                // notifyDataSetInvalidated; any other constraint, even an empty one, returns the
                // full current list.
                if (constraint != null) {
                    filterResults.values = stations;
                    filterResults.count = stations.size();
                }
                return filterResults;
            }

            @Override
            public void publishResults(CharSequence constraint, FilterResults results) {
                // For example, with 5 stations the views are refreshed, and with 0 they are
                // invalidated.
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    notifyDataSetInvalidated();
                }
            }
        };
    }
}
