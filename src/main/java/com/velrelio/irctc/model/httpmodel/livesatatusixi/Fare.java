/*
 * Groups Basefare entries under fields named GN, A1, A2, A3, CC, E3, EA, EC, FC, S2 and SL, each
 * reached by its own getter and setter. A field left unassigned stays null, so reading normalFare
 * through any of them needs a null check first.
 */
package com.velrelio.irctc.model.httpmodel.livesatatusixi;

public class Fare {

    /**
     * GN is declared apart from the other fields, and the rest sit below the accessors that use
     * them. Java allows members in any order, so this placement has no effect.
     */
    public Basefare GN;

    public Basefare getA1() {
        return A1;
    }

    public void setA1(Basefare a1) {
        A1 = a1;
    }

    public Basefare getA2() {
        return A2;
    }

    public void setA2(Basefare a2) {
        A2 = a2;
    }

    public Basefare getA3() {
        return A3;
    }

    public void setA3(Basefare a3) {
        A3 = a3;
    }

    public Basefare getCC() {
        return CC;
    }

    public void setCC(Basefare CC) {
        this.CC = CC;
    }

    public Basefare getE3() {
        return E3;
    }

    public void setE3(Basefare e3) {
        E3 = e3;
    }

    public Basefare getEA() {
        return EA;
    }

    public void setEA(Basefare EA) {
        this.EA = EA;
    }

    public Basefare getEC() {
        return EC;
    }

    public void setEC(Basefare EC) {
        this.EC = EC;
    }

    public Basefare getFC() {
        return FC;
    }

    public void setFC(Basefare FC) {
        this.FC = FC;
    }

    public Basefare A1;
    public Basefare A2;
    public Basefare A3;
    public Basefare CC;
    public Basefare E3;
    public Basefare EA;
    public Basefare EC;
    public Basefare FC;
    public Basefare S2;
    public Basefare SL;

    public Basefare getGN() {
        return GN;
    }

    public void setGN(Basefare GN) {
        this.GN = GN;
    }

    public Basefare getS2() {
        return S2;
    }

    public void setS2(Basefare S2) {
        this.S2 = S2;
    }

    public Basefare getSL() {
        return SL;
    }

    public void setSL(Basefare SL) {
        this.SL = SL;
    }

}
