/*
 * Holds one entry of a chance list: a class, a date and two statuses, all as text. PNRChances
 * keeps these in its items list.
 */
package com.velrelio.irctc.model.appmodel;

public class ChanceItem
{

    public String p_class;
    public String date;
    public String bookingStatus;
    public String currentStatus;

    public String getBookingStatus ()
    {
        return bookingStatus;
    }

    public String getCurrentStatus ()
    {
        return currentStatus;
    }

    public String getDate ()
    {
        return date;
    }

    /**
     * The field and its accessors keep the underscore of p_class; unset fields stay null.
     */
    public String getP_class ()
    {
        return p_class;
    }

    public void setBookingStatus (String bookingStatus)
    {
        this.bookingStatus = bookingStatus;
    }

    public void setCurrentStatus (String currentStatus)
    {
        this.currentStatus = currentStatus;
    }

    public void setDate (String date)
    {
        this.date = date;
    }

    public void setP_class (String p_class)
    {
        this.p_class = p_class;
    }
}
