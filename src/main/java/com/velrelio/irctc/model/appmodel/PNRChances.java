/*
 * Holds a number, a train, source and destination texts, and the list of ChanceItem entries.
 */
package com.velrelio.irctc.model.appmodel;

import java.util.ArrayList;

public class PNRChances
{

    public String dstn;

    /**
     * Declared as ArrayList rather than List, so setItems accepts only an ArrayList; the getter
     * returns this same list, and it stays null until set.
     */
    public ArrayList<ChanceItem> items;

    public String pnrNo;

    public String src;

    public String train;

    public String getDstn ()
    {
        return dstn;
    }

    public ArrayList<ChanceItem> getItems ()
    {
        return items;
    }

    public String getPnrNo ()
    {
        return pnrNo;
    }

    public String getSrc ()
    {
        return src;
    }

    public String getTrain ()
    {
        return train;
    }

    public void setDstn (String dstn) {
        this.dstn = dstn;
    }

    public void setItems (ArrayList<ChanceItem> items)
    {
        this.items = items;
    }

    public void setPnrNo (String pnrNo) {
        this.pnrNo = pnrNo;
    }

    public void setSrc (String src) {
        this.src = src;
    }

    public void setTrain (String train)
    {
        this.train = train;
    }
}
