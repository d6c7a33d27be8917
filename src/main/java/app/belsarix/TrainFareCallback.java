/*
 * Parses a fare response delimited by carets and tildes, and copies the fares into the class rows
 * that a SearchTrainAdapter already shows. The body is split on '^' into rows, each train row is
 * split on '~' into fields, and field 41 is split on '@' into fare groups. From these a temporary
 * TrainInfo is built for each train. Each one is then matched by train number and class name
 * against adapter.trainInfoRoot, and the matching rows receive the fare and train number. An empty
 * body, or one containing "No direct trains found", changes nothing, and a failed call is ignored.
 */
package app.belsarix;

import com.velrelio.irctc.model.appmodel.ClassAvailableFare;
import com.velrelio.irctc.model.appmodel.TrainInfo;

import java.util.ArrayList;
import java.util.List;

import app.ads.AppUtils;
import app.common.Checks;

import kotlin.text.StringsKt;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class TrainFareCallback implements Callback<String> {
    /**
     * Owns the shown train list, which is updated in place and refreshed at the end.
     */
    public final SearchTrainAdapter adapter;

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        if (Checks.isNotNullOrEmpty(response.body()) && !response.body().contains("No direct trains found")) {
            // A limit of 0 keeps every piece, empty ones included, so field positions stay fixed.
            List<String> data = StringsKt.split(String.valueOf(response.body()), new char[]{'^'}, false, 0);
            ArrayList<TrainInfo> trainInfos = new ArrayList<>();
            // the first row is the header, every following row describes one train
            if (Checks.hasItems(data)) for (int i = 0; i < data.size(); i++) {
                if (i > 0) {
                    TrainInfo trainInfo = new TrainInfo();
                    ArrayList<ClassAvailableFare> classAvailableFares = new ArrayList<>();
                    // Field 0 holds the train number and field 41 holds the fare groups; a row
                    // with fewer than 42 fields throws IndexOutOfBoundsException, and nothing here
                    // catches it.
                    List<String> trainDetails = StringsKt.split(data.get(i), new char[]{'~'}, false, 0);
                    String trainName = trainDetails.get(21);
                    List<String> fareDetails = StringsKt.split(trainDetails.get(41), new char[]{'@'}, false, 0);
                    if (fareDetails != null && fareDetails.size() > 0) {
                        for (int j = 0; j < fareDetails.size(); j++) {
                            // Fares are read only when there are exactly 17 groups, and only
                            // groups 2 to 12 are used, so a train gets at most 11 classes, each
                            // named by AppUtils.getClassName(j).
                            if (Checks.hasItems(fareDetails) && fareDetails.size() == 17) {
                                if (j < 13 && j > 1) {
                                    // A group made only of commas has empty values for this class,
                                    // so no row is created for it.
                                    if (fareDetails.get(j).equals(",,,,,")) continue;
                                    String className = AppUtils.getClassName(j);
                                    if (Checks.isNotNullOrEmpty(className)) {
                                        ClassAvailableFare classAvailableFare = new ClassAvailableFare();
                                        // "0" and "-61" mean that no fare is given
                                        classAvailableFare.setFare(StringsKt.split(fareDetails.get(j), new char[]{','}, false, 0).get(0).equals("0") || StringsKt.split(fareDetails.get(j), new char[]{','}, false, 0).get(0).equals("-61") ? "" : StringsKt.split(fareDetails.get(j), new char[]{','}, false, 0).get(0));
                                        classAvailableFare.setTrainAvailableClasses(className);
                                        classAvailableFare.setTrainNo(trainDetails.get(0));
                                        classAvailableFares.add(classAvailableFare);
                                    }
                                }
                            }
                        }
                    }

                    // The train is added even when no class was built, but the merge below skips
                    // it because its class list fails Checks.hasItems.
                    trainInfo.setTrainNumber(trainDetails.get(0));
                    trainInfo.setTrainAvailableClasses(classAvailableFares);
                    trainInfos.add(trainInfo);
                } else {
                    List<String> headers = StringsKt.split(data.get(i), new char[]{'~'}, false, 0);
                    String jsonTime = headers.get(2);
                    String spannedMsg = headers.get(4);
                }
            }
            if (Checks.hasItems(trainInfos)) {
                for (TrainInfo trainInfo : trainInfos) {
                    for (TrainInfo shownTrainInfo : adapter.trainInfoRoot.getTrainInfos()) {
                        // Both class lists must be non-empty, and each shown train must have a
                        // non-null number because equals is called on it.
                        if (shownTrainInfo.getTrainNumber().equals(trainInfo.getTrainNumber()) && Checks.hasItems(trainInfo.getTrainAvailableClasses()) && Checks.hasItems(shownTrainInfo.getTrainAvailableClasses())) {
                            for (ClassAvailableFare classAvailableFare : trainInfo.getTrainAvailableClasses()) {
                                for (ClassAvailableFare realClassFares : shownTrainInfo.getTrainAvailableClasses()) {
                                    // Classes match by exact name string; a shown class whose name
                                    // no parsed group produced keeps its old fare.
                                    if (realClassFares.getTrainAvailableClasses().equals(classAvailableFare.getTrainAvailableClasses())) {
                                        realClassFares.setFare(classAvailableFare.getFare());
                                        realClassFares.setTrainNo(classAvailableFare.getTrainNo());
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Runs for every body that passes the first check, even when no train matched.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {

    }

    public TrainFareCallback(SearchTrainAdapter adapter) {
        this.adapter = adapter;
    }
}
