/*
 * Holds a String list and a single String, neither required.
 */
package com.velrelio.irctc.model.httpmodel;

import java.util.List;

public class TrainType{
    public List<String> stringArrayValue;

    public String stringValue;
}
