/*
 * Holds two double amounts, each 0.0 until assigned.
 */
package com.velrelio.irctc.model.httpmodel.livesatatusixi;

public class Basefare {

    public double normalFare;
    public double tatkalCharges;
}
