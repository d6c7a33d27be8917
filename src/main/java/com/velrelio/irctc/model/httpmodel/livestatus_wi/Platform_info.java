/*
 * Pairs a platform number and a feedback count, both stored as text that starts as null. Plain
 * accessors read and assign them, and the count must be parsed before any arithmetic.
 */
package com.velrelio.irctc.model.httpmodel.livestatus_wi;

public class Platform_info {

    public String platform_number;
    public String feedback_count;

    public String getPlatform_number() {
        return platform_number;
    }

    public void setPlatform_number(String platform_number) {
        this.platform_number = platform_number;
    }

    public String getFeedback_count() {
        return feedback_count;
    }

    public void setFeedback_count(String feedback_count) {
        this.feedback_count = feedback_count;
    }
}
