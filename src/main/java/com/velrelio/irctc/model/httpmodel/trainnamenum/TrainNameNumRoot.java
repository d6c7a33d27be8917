/*
 * Holds a query String and two String lists, data and suggestions; nothing ties their lengths or
 * order together, and either list stays null until set.
 */
package com.velrelio.irctc.model.httpmodel.trainnamenum;

import java.util.List;

public class TrainNameNumRoot {

    public List<String> data;
    public String query;
    public List<String> suggestions;

    public List<String> getData() {
        return data;
    }

    public String getQuery() {
        return query;
    }

    public List<String> getSuggestions() {
        return suggestions;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public void setSuggestions(List<String> suggestions) {
        this.suggestions = suggestions;
    }
}
