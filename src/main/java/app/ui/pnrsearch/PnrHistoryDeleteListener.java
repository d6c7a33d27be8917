/*
 * Handles a tap on a saved PNR in the history list. It creates the shared UserDatabase if needed,
 * deletes the row by its PNR number, and then reads back every remaining row. It shows or hides
 * the "recent" heading depending on whether any rows are left. Finally, it hands the new list to
 * the fragment's adapter to redraw.
 */
package app.ui.pnrsearch;

import android.content.Context;
import android.view.View;

import androidx.room.Room;

import com.velrelio.irctc.database.UserDatabase;
import com.velrelio.irctc.database.dao.PNRStatusDAO;
import com.velrelio.irctc.database.entity.PNRStatusDatabase;

import app.belsarix.PnrHistoryAdapter;

import java.util.List;

public final class PnrHistoryDeleteListener implements PnrHistoryAdapter.OnItemClickListener {
    public final PnrSearchFragment fragment;

    public PnrHistoryDeleteListener(PnrSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(PNRStatusDatabase databaseItem) {
        Context context = fragment.requireContext();
        // The database allows main-thread queries, so the delete and the reload below run
        // synchronously inside this click callback.
        if (UserDatabase.instance == null) {
            synchronized (UserDatabase.class) {
                if (UserDatabase.instance == null) {
                    UserDatabase.instance = Room.databaseBuilder(context.getApplicationContext(),
                            UserDatabase.class, "user_db").allowMainThreadQueries().build();
                }
            }
        }
        UserDatabase userDatabase = UserDatabase.instance;
        PNRStatusDAO pnrStatusDAO = userDatabase.pnrStatusDAO();
        String pnrNumber = databaseItem.getPnrNumber();
        pnrStatusDAO.deletePNRByNumber(pnrNumber);
        Context reloadContext = fragment.requireContext();
        if (UserDatabase.instance == null) {
            synchronized (UserDatabase.class) {
                if (UserDatabase.instance == null) {
                    UserDatabase.instance = Room.databaseBuilder(reloadContext.getApplicationContext(),
                            UserDatabase.class, "user_db").allowMainThreadQueries().build();
                }
            }
        }
        // Reading the table again after the delete makes the list match what is stored, not just
        // the old list minus one item.
        List<PNRStatusDatabase> pnrStatusList = UserDatabase.instance.pnrStatusDAO().getAllPNR();
        // An empty list hides the heading, for example after the last saved PNR is deleted.
        if (!pnrStatusList.isEmpty()) {
            fragment.getRecentText().setVisibility(View.VISIBLE);
        } else {
            fragment.getRecentText().setVisibility(View.GONE);
        }
        PnrHistoryAdapter historyAdapter = fragment.historyAdapter;
        // The whole list is swapped and redrawn, because the adapter is not told which row was
        // removed.
        historyAdapter.pnrStatuses = pnrStatusList;
        historyAdapter.notifyDataSetChanged();
    }
}
