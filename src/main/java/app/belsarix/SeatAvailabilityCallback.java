/*
 * Merges a seat-availability JSON response into the fare rows that a SearchTrainAdapter already
 * shows. Gson parses the body into a map keyed by train number and then by class code. Each train
 * and class in adapter.trainInfoRoot that matches gets its chances, time stamp and availability
 * from the Datum, and the adapter is refreshed once at the end. A failed call shows a short
 * "Error" toast, and an exception while parsing or merging is logged with the raw body rather than
 * thrown.
 */
package app.belsarix;

import android.widget.Toast;

import com.google.gson.Gson;
import com.velrelio.irctc.model.appmodel.ClassAvailableFare;
import com.velrelio.irctc.model.appmodel.TrainInfo;
import com.velrelio.irctc.model.httpmodel.Datum;
import com.velrelio.irctc.model.httpmodel.SearchAvailabilityRoot;

import java.util.Map;
import java.util.Objects;

import app.ads.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SeatAvailabilityCallback implements Callback<String> {
    /**
     * Supplies the context for the failure toast and owns the train list that is changed in place.
     */
    public final SearchTrainAdapter adapter;

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        Toast.makeText(adapter.context, "Error", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(
        Call<String> call, Response<String> response
    ) {
        // A missing or empty body leaves the list and adapter untouched and shows no toast.
        if (response.body() == null || response.body().isEmpty()) {
            return;
        }
        try {
            SearchAvailabilityRoot searchRoot = new Gson().fromJson(
                response.body(), SearchAvailabilityRoot.class
            );
            Map<String, Map<String, Datum>> data = searchRoot.getData();
            for (Map.Entry<String, Map<String, Datum>> entry : data.entrySet()) {
                String trainNumber = entry.getKey();
                Map<String, Datum> classes = entry.getValue();
                // Every shown train is scanned for each train in the response, so trains that are
                // not in the response keep their earlier values.
                for (TrainInfo trainInfo : adapter.trainInfoRoot.getTrainInfos()) {
                    if (Objects.equals(trainNumber, trainInfo.getTrainNumber())) {
                        for (ClassAvailableFare classAvailableFare : trainInfo.getTrainAvailableClasses()) {
                            for (Map.Entry<String, Datum> classEntry : classes.entrySet()) {
                                String classCode = classEntry.getKey();
                                Datum value = classEntry.getValue();
                                if (classCode.contains("")) {
                                    if (Objects.equals(classAvailableFare.getTrainAvailableClasses(), classCode.replace("", ""))) {
                                        // The Datum fields p, t and a go to chances, time stamp
                                        // and seat availability, in that order.
                                        classAvailableFare.setChances(value.getP());
                                        classAvailableFare.setTimeStamp(value.getT());
                                        classAvailableFare.setSeatAvail(value.getA());
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Runs only when parsing and every loop finish; an exception skips it, so changes made
            // before the exception stay off screen until something else refreshes the list.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            // Catches every Exception, so a malformed body or a null map never reaches Retrofit's
            // callback thread.
            AppUtils.logError("Get Seat: " + response.body(), e);
        }
    }

    public SeatAvailabilityCallback(SearchTrainAdapter adapter) {
        this.adapter = adapter;
    }
}
