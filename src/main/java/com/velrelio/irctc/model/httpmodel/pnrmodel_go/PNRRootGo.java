package com.velrelio.irctc.model.httpmodel.pnrmodel_go;

/**
 * Top-level PNR reply; a null or empty error means response holds the result.
 */
public class PNRRootGo {

    /**
     * Check this first: when it holds text, the response is not the result.
     */
    public String error;
    /**
     * This may be null whenever error is set.
     */
    public Response response;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }
}
