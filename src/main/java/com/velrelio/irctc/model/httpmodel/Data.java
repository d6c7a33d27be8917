/*
 * Wraps the list of TrainsBetweenStation entries; the list is null until set, not empty.
 */
package com.velrelio.irctc.model.httpmodel;

import java.util.List;

public class Data {
    public List<TrainsBetweenStation> trainsBetweenStations = null;

    public List<TrainsBetweenStation> getTrainsBetweenStations() {
        return trainsBetweenStations;
    }

    public void setTrainsBetweenStations(List<TrainsBetweenStation> trainsBetweenStations) {
        this.trainsBetweenStations = trainsBetweenStations;
    }
}
