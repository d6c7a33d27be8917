/*
 * Three public text fields with no accessors, read and written directly.
 */
package com.velrelio.irctc.model.appmodel;

public class LiveStatusClass {

    public String available;
    public String code;
    public String name;

}
