package com.velrelio.irctc.model.httpmodel;

/**
 * Type of SearchAvailabilityRoot.metadata; no field of it is read.
 */
public class Metadata {
}
