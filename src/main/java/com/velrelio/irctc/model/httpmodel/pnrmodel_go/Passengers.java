/*
 * Holds one entry of a passenger list as seven text values, each null until set. The accessors
 * only read and assign the public fields.
 */
package com.velrelio.irctc.model.httpmodel.pnrmodel_go;

public class Passengers {

    /**
     * Stored independently of current_status; nothing here compares the two or derives one from
     * the other.
     */
    public String booking_status;
    public String coach_position;
    public String current_status;
    /**
     * Plain text with no format check; whatever string is given is returned unchanged.
     */
    public String font_color;
    public String name;
    /**
     * Text, so sorting passengers by this field is lexical: "10" comes before "2" unless the
     * caller parses it to a number first.
     */
    public String passenger_serial;
    public String prediction;

    public String getBooking_status() {
        return booking_status;
    }

    public void setBooking_status(String booking_status) {
        this.booking_status = booking_status;
    }

    public String getCoach_position() {
        return coach_position;
    }

    public void setCoach_position(String coach_position) {
        this.coach_position = coach_position;
    }

    public String getCurrent_status() {
        return current_status;
    }

    public void setCurrent_status(String current_status) {
        this.current_status = current_status;
    }

    public String getFont_color() {
        return font_color;
    }

    public void setFont_color(String font_color) {
        this.font_color = font_color;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassenger_serial() {
        return passenger_serial;
    }

    public void setPassenger_serial(String passenger_serial) {
        this.passenger_serial = passenger_serial;
    }

    public String getPrediction() {
        return prediction;
    }

    public void setPrediction(String prediction) {
        this.prediction = prediction;
    }
}
