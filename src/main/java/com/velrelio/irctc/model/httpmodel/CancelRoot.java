/*
 * Describes a cancellation or similar exception notice: its type, alert text in two languages,
 * start date, date type and the list of affected trains. It implements Parcelable so the whole
 * notice, including each ExcpTrains entry, can be passed between Android components. The Parcel
 * constructor and writeToParcel must keep the same field order.
 */
package com.velrelio.irctc.model.httpmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CancelRoot implements Parcelable{

    public String ExcpType;
    public String AlertMsgHindi;
    public String AlertMsg;
    public String ExcpStartDate;
    public String ExcpDateType;

    /**
     * Reads the five strings and then the train list in exactly the order writeToParcel writes
     * them. Adding a field means changing both methods in the same way.
     */
    public CancelRoot(Parcel parcel) {
        ExcpType = parcel.readString();
        AlertMsgHindi = parcel.readString();
        AlertMsg = parcel.readString();
        ExcpStartDate = parcel.readString();
        ExcpDateType = parcel.readString();
        // Rebuilds each list entry through ExcpTrains.CREATOR. This pairs with writeTypedList,
        // which writes each element's own writeToParcel output.
        excpTrains = parcel.createTypedArrayList(ExcpTrains.CREATOR);
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel and to
     * allocate typed arrays.
     */
    public static final Parcelable.Creator<CancelRoot> CREATOR = new Creator<CancelRoot>() {
        @Override
        public CancelRoot createFromParcel(Parcel in) {
            return new CancelRoot(in);
        }

        @Override
        public CancelRoot[] newArray(int size) {
            return new CancelRoot[size];
        }
    };

    public String getAlertMsg() {
        return AlertMsg;
    }

    public String getAlertMsgHindi() {
        return AlertMsgHindi;
    }

    public String getExcpDateType() {
        return ExcpDateType;
    }

    public String getExcpStartDate() {
        return ExcpStartDate;
    }

    public List<ExcpTrains> getExcpTrains() {
        return excpTrains;
    }

    public String getExcpType() {
        return ExcpType;
    }

    public void setAlertMsg(String alertMsg) {
        AlertMsg = alertMsg;
    }

    public void setAlertMsgHindi(String alertMsgHindi) {
        AlertMsgHindi = alertMsgHindi;
    }

    public void setExcpDateType(String excpDateType) {
        ExcpDateType = excpDateType;
    }

    public void setExcpStartDate(String excpStartDate) {
        ExcpStartDate = excpStartDate;
    }

    public void setExcpTrains(List<ExcpTrains> excpTrains) {
        this.excpTrains = excpTrains;
    }

    public void setExcpType(String excpType) {
        ExcpType = excpType;
    }

    // Serialized key matches the capitalized naming of the other fields
    @SerializedName("ExcpTrains")
    public List<ExcpTrains> excpTrains;


    @Override
    public int describeContents() {
        // Zero means no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * The train list is written last, after the five strings, so the constructor must also read it
     * last.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ExcpType);
        dest.writeString(AlertMsgHindi);
        dest.writeString(AlertMsg);
        dest.writeString(ExcpStartDate);
        dest.writeString(ExcpDateType);
        dest.writeTypedList(excpTrains);
    }
}
