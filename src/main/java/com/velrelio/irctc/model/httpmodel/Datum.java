/*
 * Holds a String a, a double p and a long t with plain getters and setters; p and t read as 0
 * until set.
 */
package com.velrelio.irctc.model.httpmodel;

public class Datum {

    public String a;
    public double p;
    public long t;

    public String getA() {
        return a;
    }

    public double getP() {
        return p;
    }

    public long getT() {
        return t;
    }

    public void setA(String a) {
        this.a = a;
    }

    public void setP(double p) {
        this.p = p;
    }

    public void setT(long t) {
        this.t = t;
    }

}
