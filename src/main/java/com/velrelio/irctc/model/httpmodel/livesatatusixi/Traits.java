package com.velrelio.irctc.model.httpmodel.livesatatusixi;

/**
 * Element of Info.traits; no field of it is read.
 */
public class Traits {
}
