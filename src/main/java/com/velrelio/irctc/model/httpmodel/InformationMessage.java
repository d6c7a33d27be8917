/*
 * Serializable holder of three public String fields, each null until assigned.
 */
package com.velrelio.irctc.model.httpmodel;

import java.io.Serializable;

public class InformationMessage implements Serializable {

    public String paramName;
    public String message;
    public String popup;

}
