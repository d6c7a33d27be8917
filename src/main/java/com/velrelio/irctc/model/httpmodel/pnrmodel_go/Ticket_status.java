package com.velrelio.irctc.model.httpmodel.pnrmodel_go;

/**
 * Ticket status shown as the chart status; title is its display text.
 */
public class Ticket_status {

    /**
     * This is null when the reply has no title.
     */
    public String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
