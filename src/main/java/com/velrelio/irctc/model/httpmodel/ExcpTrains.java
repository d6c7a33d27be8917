/*
 * Describes one train affected by a cancellation notice: its number and names, source and
 * destination, start date, departure time and the stations between which it is cancelled, with
 * Hindi names alongside. It implements Parcelable so entries can be passed between Android
 * components, either alone or inside the list held by CancelRoot. Every field is a String, written
 * and read back in one fixed order of 17 values.
 */
package com.velrelio.irctc.model.httpmodel;

import android.os.Parcel;
import android.os.Parcelable;

public class ExcpTrains implements Parcelable {

    /**
     * Fields that share a stem, such as Source, SourceName and SourceHindiName, are separate
     * Strings. Nothing here checks that they describe the same station or that any of them is set.
     */
    public String Destination;
    public String TrainNumber;
    public String CancelFromHindiName;
    public String TrainName;
    public String DestinationHindiName;
    public String SourceName;
    public String SourceHindiName;
    public String Source;
    public String CancelToHindiName;
    public String StartDate;
    public String DepTimeSource;
    public String TrainHindiName;
    public String CancelTo;
    public String DestinationName;
    public String CancelFromName;
    public String CancelFrom;
    public String CancelToName;

    /**
     * The no-argument constructor leaves every field null. It serves code that fills an instance
     * field by field or through a deserializer instead of from a Parcel.
     */
    public ExcpTrains() {}

    /**
     * Reads the 17 strings in exactly the order writeToParcel writes them, starting with
     * Destination and ending with CancelToName. A Parcel carries no field names, so swapping two
     * reads, such as SourceName and Source, would silently put each value in the other's field.
     * Adding a field means changing both methods in the same way. Null strings survive the round
     * trip as null.
     */
    public ExcpTrains(Parcel parcel) {
        Destination = parcel.readString();
        TrainNumber = parcel.readString();
        CancelFromHindiName = parcel.readString();
        TrainName = parcel.readString();
        DestinationHindiName = parcel.readString();
        SourceName = parcel.readString();
        SourceHindiName = parcel.readString();
        Source = parcel.readString();
        CancelToHindiName = parcel.readString();
        StartDate = parcel.readString();
        DepTimeSource = parcel.readString();
        TrainHindiName = parcel.readString();
        CancelTo = parcel.readString();
        DestinationName = parcel.readString();
        CancelFromName = parcel.readString();
        CancelFrom = parcel.readString();
        CancelToName = parcel.readString();
    }

    /**
     * Builds each entry from a Parcel, both for Android directly and for CancelRoot's
     * createTypedArrayList call. newArray allocates typed arrays of the requested size.
     */
    public static final Parcelable.Creator<ExcpTrains> CREATOR = new Creator<ExcpTrains>() {
        @Override
        public ExcpTrains createFromParcel(Parcel in) {
            return new ExcpTrains(in);
        }

        @Override
        public ExcpTrains[] newArray(int size) {
            return new ExcpTrains[size];
        }
    };

    public String getCancelFrom() {
        return CancelFrom;
    }

    public String getCancelFromHindiName() {
        return CancelFromHindiName;
    }

    public String getCancelFromName() {
        return CancelFromName;
    }

    public String getCancelTo() {
        return CancelTo;
    }

    public String getCancelToHindiName() {
        return CancelToHindiName;
    }

    public String getCancelToName() {
        return CancelToName;
    }

    public String getDepTimeSource() {
        return DepTimeSource;
    }

    public String getDestination() {
        return Destination;
    }

    public String getDestinationHindiName() {
        return DestinationHindiName;
    }

    public String getDestinationName() {
        return DestinationName;
    }

    public String getSource() {
        return Source;
    }

    public String getSourceHindiName() {
        return SourceHindiName;
    }

    public String getSourceName() {
        return SourceName;
    }

    public String getStartDate() {
        return StartDate;
    }

    public String getTrainHindiName() {
        return TrainHindiName;
    }

    public String getTrainName() {
        return TrainName;
    }

    public String getTrainNumber() {
        return TrainNumber;
    }

    public void setCancelFrom(String cancelFrom) {
        CancelFrom = cancelFrom;
    }

    public void setCancelFromHindiName(String cancelFromHindiName) {
        CancelFromHindiName = cancelFromHindiName;
    }

    public void setCancelFromName(String cancelFromName) {
        CancelFromName = cancelFromName;
    }

    public void setCancelTo(String cancelTo) {
        CancelTo = cancelTo;
    }

    public void setCancelToHindiName(String cancelToHindiName) {
        CancelToHindiName = cancelToHindiName;
    }

    public void setCancelToName(String cancelToName) {
        CancelToName = cancelToName;
    }

    public void setDepTimeSource(String depTimeSource) {
        DepTimeSource = depTimeSource;
    }

    public void setDestination(String destination) {
        Destination = destination;
    }

    public void setDestinationHindiName(String destinationHindiName) {
        DestinationHindiName = destinationHindiName;
    }

    public void setDestinationName(String destinationName) {
        DestinationName = destinationName;
    }

    public void setSource(String source) {
        Source = source;
    }

    public void setSourceHindiName(String sourceHindiName) {
        SourceHindiName = sourceHindiName;
    }

    public void setSourceName(String sourceName) {
        SourceName = sourceName;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    public void setTrainHindiName(String trainHindiName) {
        TrainHindiName = trainHindiName;
    }

    public void setTrainName(String trainName) {
        TrainName = trainName;
    }

    public void setTrainNumber(String trainNumber) {
        TrainNumber = trainNumber;
    }

    /**
     * Zero, since no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 17 fields as strings in the fixed order the Parcel constructor reads them back.
     * flags is not consulted because only strings are written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(Destination);
        dest.writeString(TrainNumber);
        dest.writeString(CancelFromHindiName);
        dest.writeString(TrainName);
        dest.writeString(DestinationHindiName);
        dest.writeString(SourceName);
        dest.writeString(SourceHindiName);
        dest.writeString(Source);
        dest.writeString(CancelToHindiName);
        dest.writeString(StartDate);
        dest.writeString(DepTimeSource);
        dest.writeString(TrainHindiName);
        dest.writeString(CancelTo);
        dest.writeString(DestinationName);
        dest.writeString(CancelFromName);
        dest.writeString(CancelFrom);
        dest.writeString(CancelToName);
    }
}
