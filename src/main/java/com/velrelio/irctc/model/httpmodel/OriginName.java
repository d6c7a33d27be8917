package com.velrelio.irctc.model.httpmodel;

/**
 * Element of TrainsBetweenStation.originNames; no field of it is read.
 */
public class OriginName {
}
