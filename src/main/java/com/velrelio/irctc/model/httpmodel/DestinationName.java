package com.velrelio.irctc.model.httpmodel;

/**
 * Element of TrainsBetweenStation.destinationNames; no field of it is read.
 */
public class DestinationName {
}
