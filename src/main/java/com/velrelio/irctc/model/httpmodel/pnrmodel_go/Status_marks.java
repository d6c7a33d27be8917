package com.velrelio.irctc.model.httpmodel.pnrmodel_go;

/**
 * Element of Response.status_marks; no field of it is read.
 */
public class Status_marks {
}
