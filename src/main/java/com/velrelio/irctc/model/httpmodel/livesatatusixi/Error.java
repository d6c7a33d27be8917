package com.velrelio.irctc.model.httpmodel.livesatatusixi;

/**
 * Error object of a live status reply; message is the text shown to the user.
 */
public class Error {

    /**
     * This is null when the reply carried no message.
     */
    public String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
