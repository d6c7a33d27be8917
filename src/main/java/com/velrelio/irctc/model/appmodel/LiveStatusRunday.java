/*
 * Pairs a code with a runs text, both strings and null until set; RunningStatusData keeps a list
 * of these.
 */
package com.velrelio.irctc.model.appmodel;

public class LiveStatusRunday {
    public String code;
    public String runs;

    public String getCode() {
        return code;
    }

    public String getRuns() {
        return runs;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setRuns(String runs) {
        this.runs = runs;
    }
}
