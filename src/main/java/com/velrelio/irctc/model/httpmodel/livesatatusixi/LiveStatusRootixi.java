package com.velrelio.irctc.model.httpmodel.livesatatusixi;

/**
 * Top-level wrapper for the response. Data and errors are separate fields, so either one may be
 * null.
 */
public class LiveStatusRootixi {
    public Data data;
    /**
     * Typed as this package's Error, which shadows java.lang.Error here.
     */
    public Error errors;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public Error getErrors() {
        return errors;
    }

    public void setErrors(Error errors) {
        this.errors = errors;
    }


}
