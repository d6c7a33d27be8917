/*
 * Binds saved PNR status rows to cards in a RecyclerView. Each card shows the PNR number, chart
 * status and current status. Tapping the delete icon hands the row to the caller's
 * OnItemClickListener. Tapping the card reloads the row by PNR number from the Room UserDatabase
 * and opens PNRResult with its stored status. The list is held by reference, so edits to it appear
 * only after the caller notifies the adapter.
 */
package app.belsarix;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.Room;

import com.velrelio.irctc.R;
import com.velrelio.irctc.activities.searchpnr.PNRResult;
import com.velrelio.irctc.database.UserDatabase;
import com.velrelio.irctc.database.entity.PNRStatusDatabase;

import app.common.Checks;

import java.util.List;

public final class PnrHistoryAdapter
    extends RecyclerView.Adapter {
  /**
   * Backing list read on every bind and count; the adapter never copies it.
   */
  public List<? extends PNRStatusDatabase> pnrStatuses;
  public Activity context;
  /**
   * Receives the row whose delete icon was tapped; when null, delete taps do nothing.
   */
  public OnItemClickListener listener;

  public interface OnItemClickListener {
    void onItemClick(PNRStatusDatabase pnrStatusDatabase);
  }

  /**
   * Caches the five views of one pnr_history_layout card; the adapter argument is not stored.
   */
  public static final class PnrViewHolder
      extends RecyclerView.ViewHolder {
    public TextView pnrNumberText;
    public TextView chartStatusText;
    public TextView currentStatusText;
    public ImageView deleteButton;
    public CardView containerCard;

    public PnrViewHolder(PnrHistoryAdapter pnrHistoryAdapter, View view) {
      super(view);
      this.pnrNumberText = view.findViewById(R.id.pnrNumber);
      this.chartStatusText = view.findViewById(R.id.chartStatus);
      this.currentStatusText = view.findViewById(R.id.currentStatus);
      this.deleteButton = view.findViewById(R.id.deletePNR);
      this.containerCard = view.findViewById(R.id.pnrHistoryContainer);
    }

    /**
     * Forwards the tapped row to the listener only when one is set.
     */
    public static final void onDeleteClick(OnItemClickListener onItemClickListener, PNRStatusDatabase pnrStatusDatabase, View view) {
      if (Checks.isNotNull(onItemClickListener)) {
        onItemClickListener.onItemClick(pnrStatusDatabase);
      }
    }

    /**
     * The row is looked up again by PNR number instead of using the bound object, so the status
     * passed on is what the database holds at tap time; allowMainThreadQueries lets that lookup
     * run on the UI thread from the click.
     */
    public static final void openPnrResult(final Activity context, final PNRStatusDatabase pnrStatusDatabase, View view) {
      // Lazily create the shared user database instance
      if (UserDatabase.instance == null) {
        synchronized (UserDatabase.class) {
          // The second null test inside the lock stops two threads that both saw null from each
          // building a database.
          if (UserDatabase.instance == null) {
            UserDatabase.instance = Room.databaseBuilder(context.getApplicationContext(),
                UserDatabase.class, "user_db").allowMainThreadQueries().build();
          }
        }
      }
      UserDatabase userDatabase = UserDatabase.instance;

      // This Room query runs synchronously on the calling thread, which is the main thread for a
      // click.
      PNRStatusDatabase pnrStatusDB = userDatabase
          .pnrStatusDAO()
          .getPNRByNumber(pnrStatusDatabase.getPnrNumber());

      Intent intent = new Intent(context, PNRResult.class);
      // Only the fetched row's getPnrStatus value reaches PNRResult, under the "PNR_STATUS" key.
      intent.putExtra("PNR_STATUS", pnrStatusDB.getPnrStatus());
      context.startActivity(intent);
      // Sets the enter and exit animations for the activity just started, so it has to follow
      // startActivity.
      context.overridePendingTransition(R.anim.enter, R.anim.exit);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pnr_history_layout, parent, false);
    return new PnrViewHolder(this, view);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    PnrViewHolder pnrViewHolder = (PnrViewHolder) holder;
    // RecyclerView supplies positions from 0 to getItemCount() - 1, which match indices of
    // pnrStatuses.
    PNRStatusDatabase pnrStatusDatabase = this.pnrStatuses.get(position);
    Activity activity = this.context;
    // The lambdas below capture these locals and the row, so each click uses the values current at
    // bind time.
    OnItemClickListener onItemClickListener = this.listener;
    pnrViewHolder.pnrNumberText.setText(pnrStatusDatabase.getPnrNumber());
    pnrViewHolder.chartStatusText.setText(pnrStatusDatabase.getChartStatus());
    pnrViewHolder.currentStatusText.setText(pnrStatusDatabase.getCurrentStatus());
    // Both listeners are set again on every bind, so a recycled holder never keeps the callbacks
    // of the row it showed before.
    pnrViewHolder.deleteButton.setOnClickListener(view -> PnrHistoryAdapter.PnrViewHolder.onDeleteClick(onItemClickListener, pnrStatusDatabase, view));

    pnrViewHolder.containerCard.setOnClickListener(view -> PnrHistoryAdapter.PnrViewHolder.openPnrResult(activity, pnrStatusDatabase, view));
  }

  @Override
  public int getItemCount() {
    return this.pnrStatuses.size();
  }

  public PnrHistoryAdapter(List<? extends PNRStatusDatabase> pnrStatuses, Activity context, OnItemClickListener listener) {
    super();
    this.pnrStatuses = pnrStatuses;
    this.context = context;
    this.listener = listener;
  }
}
