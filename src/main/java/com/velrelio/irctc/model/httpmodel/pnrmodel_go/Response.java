/*
 * Gathers into one object an ArrayList of Passengers, Source and Destination, Arrival_date and
 * Departure_date, a Cross_sell block, Status_marks and Ticket_status objects, and scalar text,
 * boolean and float values. Every getter and setter only returns or assigns its public field, so
 * there are no checks, copies or derived values. Nested objects start as null and primitive fields
 * at false or 0.0f. A caller therefore cannot tell an unset flag or number from an explicit false
 * or zero.
 */
package com.velrelio.irctc.model.httpmodel.pnrmodel_go;

import java.util.ArrayList;

public class Response {
    public ArrayList<Passengers> getPassengers() {
        return passengers;
    }

    /**
     * Keeps the given ArrayList itself, so later changes made by the caller show through
     * getPassengers. Nothing here updates total_passengers to match its size.
     */
    public void setPassengers(ArrayList<Passengers> passengers) {
        this.passengers = passengers;
    }

    public Arrival_date getArrival_date() {
        return arrival_date;
    }

    public void setArrival_date(Arrival_date arrival_date) {
        this.arrival_date = arrival_date;
    }

    public String getB_class() {
        return b_class;
    }

    public void setB_class(String b_class) {
        this.b_class = b_class;
    }

    public String getCache_time() {
        return cache_time;
    }

    public void setCache_time(String cache_time) {
        this.cache_time = cache_time;
    }

    public String getCoach_position() {
        return coach_position;
    }

    public void setCoach_position(String coach_position) {
        this.coach_position = coach_position;
    }

    /**
     * Under JavaBeans naming this getter maps to the property is_chart_prepared: the is prefix is
     * removed and Is_chart_prepared is decapitalised. The other is-prefixed getters follow the
     * same rule.
     */
    public boolean isIs_chart_prepared() {
        return is_chart_prepared;
    }

    public void setIs_chart_prepared(boolean is_chart_prepared) {
        this.is_chart_prepared = is_chart_prepared;
    }

    public boolean isIs_confirmed() {
        return is_confirmed;
    }

    public void setIs_confirmed(boolean is_confirmed) {
        this.is_confirmed = is_confirmed;
    }

    public boolean isIs_notification_enable() {
        return is_notification_enable;
    }

    public void setIs_notification_enable(boolean is_notification_enable) {
        this.is_notification_enable = is_notification_enable;
    }

    public boolean isIs_show_train_status() {
        return is_show_train_status;
    }

    public void setIs_show_train_status(boolean is_show_train_status) {
        this.is_show_train_status = is_show_train_status;
    }

    public String getJourney_duration() {
        return journey_duration;
    }

    public void setJourney_duration(String journey_duration) {
        this.journey_duration = journey_duration;
    }

    /**
     * A primitive float, so an unset value reads 0.0f, which is also a valid coordinate; callers
     * cannot use it to detect a missing position.
     */
    public float getLatitude() {
        return latitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public String getPnr_number() {
        return pnr_number;
    }

    public void setPnr_number(String pnr_number) {
        this.pnr_number = pnr_number;
    }

    public Source getSource() {
        return source;
    }

    public void setSource(Source source) {
        this.source = source;
    }

    public String getSourceCityName() {
        return sourceCityName;
    }

    public void setSourceCityName(String sourceCityName) {
        this.sourceCityName = sourceCityName;
    }

    public ArrayList<Status_marks> getStatus_marks() {
        return status_marks;
    }

    public void setStatus_marks(ArrayList<Status_marks> status_marks) {
        this.status_marks = status_marks;
    }

    public String getStatus_marks_ct() {
        return status_marks_ct;
    }

    public void setStatus_marks_ct(String status_marks_ct) {
        this.status_marks_ct = status_marks_ct;
    }

    public Ticket_status getTicket_status() {
        return ticket_status;
    }

    public void setTicket_status(Ticket_status ticket_status) {
        this.ticket_status = ticket_status;
    }

    /**
     * A count held as float with no tie to passengers, so a list of three entries can sit beside a
     * total of 0.0f. Casting it to int truncates, so 2.9f becomes 2.
     */
    public float getTotal_passengers() {
        return total_passengers;
    }

    public void setTotal_passengers(float total_passengers) {
        this.total_passengers = total_passengers;
    }

    public String getTotal_stops() {
        return total_stops;
    }

    public void setTotal_stops(String total_stops) {
        this.total_stops = total_stops;
    }

    /**
     * Unlike the string fully_cancelled in Cancelled_Infowi, this is a primitive boolean, so its
     * unset state is false.
     */
    public boolean isTrain_cancelled_flag() {
        return train_cancelled_flag;
    }

    public void setTrain_cancelled_flag(boolean train_cancelled_flag) {
        this.train_cancelled_flag = train_cancelled_flag;
    }

    public String getTrain_name() {
        return train_name;
    }

    public void setTrain_name(String train_name) {
        this.train_name = train_name;
    }

    public String getTrain_number() {
        return train_number;
    }

    public void setTrain_number(String train_number) {
        this.train_number = train_number;
    }

    public Cross_sell getCross_sell() {
        return cross_sell;
    }

    public void setCross_sell(Cross_sell cross_sell) {
        this.cross_sell = cross_sell;
    }

    public Departure_date getDeparture_date() {
        return departure_date;
    }

    public void setDeparture_date(Departure_date departure_date) {
        this.departure_date = departure_date;
    }

    public Destination getDestination() {
        return destination;
    }

    public void setDestination(Destination destination) {
        this.destination = destination;
    }

    public String getExpected_platfrom_no() {
        return expected_platfrom_no;
    }

    public void setExpected_platfrom_no(String expected_platfrom_no) {
        this.expected_platfrom_no = expected_platfrom_no;
    }


    /**
     * The fields follow the accessors, which Java allows. Reference fields start as null, so each
     * nested object must be checked before its own getters are called.
     */
    public Arrival_date arrival_date;
    public String b_class;
    public String cache_time;
    public String coach_position;
    public Cross_sell cross_sell;
    public Departure_date departure_date;
    public Destination destination;
    public String expected_platfrom_no;
    public boolean is_chart_prepared;
    public boolean is_confirmed;
    public boolean is_notification_enable;
    public boolean is_show_train_status;
    public String journey_duration;
    public float latitude;
    public float longitude;
    /**
     * Null until set, not an empty list, so iterate only after a null check.
     */
    public ArrayList<Passengers> passengers;
    public String pnr_number;
    public Source source;
    public String sourceCityName;
    /**
     * Holds Status_marks elements by list reference. status_marks_ct is a separate string and is
     * not kept in step with this list.
     */
    public ArrayList<Status_marks> status_marks;
    public String status_marks_ct = null;
    public Ticket_status ticket_status;
    public float total_passengers;
    public String total_stops;
    public boolean train_cancelled_flag;
    public String train_name;
    public String train_number;

}
