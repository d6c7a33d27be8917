/*
 * Holds an app version code, a message and an update type; the class and its accessors are final,
 * so no subclass can change them.
 */
package com.velrelio.irctc.model;

public final class UpdateInfo {
    public long appVersionCode;
    /**
     * Starts empty rather than null, so getUpdateMsg returns null only after null is assigned.
     */
    public String updateMsg = "";
    public long updateType;

    public final long getAppVersionCode() {
        return this.appVersionCode;
    }

    public final String getUpdateMsg() {
        return this.updateMsg;
    }

    public final long getUpdateType() {
        return this.updateType;
    }

    public final void setAppVersionCode(long appVersionCode) {
        this.appVersionCode = appVersionCode;
    }

    public final void setUpdateMsg(String updateMsg) {
        this.updateMsg = updateMsg;
    }

    public final void setUpdateType(long updateType) {
        this.updateType = updateType;
    }
}
