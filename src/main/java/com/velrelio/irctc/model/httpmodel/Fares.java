/*
 * Holds one BaseFare per fixed code, eleven in all, each as a public field with a matching getter
 * and setter. Fields default to null, so a code that was never set stays null and callers must
 * check before use. No accessor validates or copies anything: each getter returns the same
 * reference its setter stored.
 */
package com.velrelio.irctc.model.httpmodel;

public class Fares{
    public BaseFare A1;

    public BaseFare A2;

    public BaseFare A3;

    public BaseFare CC;

    public BaseFare E3;

    public BaseFare EA;

    public BaseFare EC;

    public BaseFare FC;

    public BaseFare GN;

    public BaseFare S2;

    public BaseFare SL;

    public BaseFare getA1() {
        return A1;
    }

    public BaseFare getA2() {
        return A2;
    }

    public BaseFare getA3() {
        return A3;
    }

    public BaseFare getCC() {
        return CC;
    }

    public BaseFare getE3() {
        return E3;
    }

    public BaseFare getEA() {
        return EA;
    }

    public BaseFare getEC() {
        return EC;
    }

    public BaseFare getFC() {
        return FC;
    }

    public BaseFare getGN() {
        return GN;
    }

    public BaseFare getS2() {
        return S2;
    }

    public BaseFare getSL() {
        return SL;
    }

    public void setA1(BaseFare A1) {
        this.A1 = A1;
    }

    public void setA2(BaseFare A2) {
        this.A2 = A2;
    }

    public void setA3(BaseFare A3) {
        this.A3 = A3;
    }

    public void setCC(BaseFare CC) {
        this.CC = CC;
    }

    public void setE3(BaseFare E3) {
        this.E3 = E3;
    }

    public void setEA(BaseFare EA) {
        this.EA = EA;
    }

    public void setEC(BaseFare EC) {
        this.EC = EC;
    }

    public void setFC(BaseFare FC) {
        this.FC = FC;
    }

    public void setGN(BaseFare GN) {
        this.GN = GN;
    }

    /**
     * The parameter is lowercase s2 so that the bare S2 refers to the field; renaming the
     * parameter to S2 without adding this. would assign the parameter to itself and leave the
     * field unchanged.
     */
    public void setS2(BaseFare s2) {
        S2 = s2;
    }

    public void setSL(BaseFare SL) {
        this.SL = SL;
    }
}
