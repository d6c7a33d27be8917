/*
 * Handles the Retrofit reply to a seat-availability request started from one fare row. The String
 * body is parsed with Gson, given the row's class list and running days, turned back into JSON and
 * passed to a SeatAvlCalendarFragment that is shown as a dialog over the SearchTrainResult
 * activity. Each failure branch hides the row's progress bar and shows a long Toast, and the
 * success branch hides the bar after the dialog is shown. All context comes from the FareRowHolder
 * given to the constructor.
 */
package app.belsarix;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import app.common.Checks;
import app.searchtrain.home.SeatAvlCalendarFragment;

import com.google.gson.Gson;
import com.velrelio.irctc.activities.searchtrains.SearchTrainResult;
import com.velrelio.irctc.model.httpmodel.AvailabilityResponse;
import com.velrelio.irctc.model.httpmodel.SeatAvlIRCTCRoot;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AvailabilityCallback
      implements Callback<String> {
    /**
     * Row holder that supplies the context, activity, train info, selected class and progress bar
     * used by both callbacks.
     */
    public final SearchTrainAdapter.TrainViewHolder.FareRowHolder parent;

    @Override
    public void onFailure(Call<String> call, Throwable t) {
      this.parent.viewHolder.progressBar.setVisibility(View.GONE);
      Toast.makeText(this.parent.context, "Error: Unable to connect server. Please try after some time", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
      SeatAvlCalendarFragment seatAvlCalendarFragment;

      // Only the body is tested, so a non-2xx reply, whose body() Retrofit leaves null, also ends
      // up in this branch.
      if (!Checks.isNotNullOrEmpty(response.body())) {
        this.parent.viewHolder.progressBar.setVisibility(View.GONE);
        Toast.makeText(this.parent.context, "Error:Something went wrong. Please try later", Toast.LENGTH_LONG).show();
        return;
      } else {
        AvailabilityResponse responseAvl = new Gson().fromJson(response.body(), AvailabilityResponse.class);

        // Two error layers are checked in turn: the top-level getError, then the root object's own
        // error message; a null root passes the second test because the ternary yields a null
        // message for it.
        if (responseAvl.getError() == null) {
          SeatAvlIRCTCRoot seatAvlIRCTCRoot = responseAvl.getSeatAvlIRCTCRoot();
          if ((seatAvlIRCTCRoot == null ? null : seatAvlIRCTCRoot.getErrorMessage()) == null) {

              // The root's avlClasses and runsOn are overwritten with the row's train data so the
              // calendar receives them inside the same JSON string.
              if(seatAvlIRCTCRoot != null) {

                seatAvlIRCTCRoot.avlClasses = this.parent.trainInfo.getClassList();

              }

            if(seatAvlIRCTCRoot != null) {
              seatAvlIRCTCRoot.runsOn = this.parent.trainInfo.getRunsOn();
            }

            Bundle bundle = new Bundle();
            // If the root is null, Gson.toJson writes the string "null" under "avl_data".
            bundle.putString("avl_data", new Gson().toJson(seatAvlIRCTCRoot));
            // The selected class is passed beside the JSON rather than inside it, under its own
            // argument key.
            bundle.putString("selected_class", this.parent.avlClass.getTrainAvailableClasses());

            seatAvlCalendarFragment = new SeatAvlCalendarFragment();
            seatAvlCalendarFragment.setArguments(bundle);
              Activity activity = this.parent.activity;
              SearchTrainResult searchTrainResult = activity instanceof SearchTrainResult ?
                      (SearchTrainResult)activity : null;
              FragmentManager fragmentManager = searchTrainResult != null ? searchTrainResult.getSupportFragmentManager() : null;
              // show(transaction, tag) commits the transaction itself, with "search_seat" as the
              // fragment tag.
              seatAvlCalendarFragment.show(fragmentManager.beginTransaction(), "search_seat");
            this.parent.viewHolder.progressBar.setVisibility(View.GONE);
          }else{
            this.parent.viewHolder.progressBar.setVisibility(View.GONE);
            Toast.makeText(this.parent.context, "Error: Something went wrong", Toast.LENGTH_LONG).show();
            return;
          }
        }else{
          this.parent.viewHolder.progressBar.setVisibility(View.GONE);
          Toast.makeText(this.parent.context, "Error: Something went wrong", Toast.LENGTH_LONG).show();
          return;
        }
      }

    }

    public AvailabilityCallback(SearchTrainAdapter.TrainViewHolder.FareRowHolder parent) {
      this.parent = parent;
    }
  }
