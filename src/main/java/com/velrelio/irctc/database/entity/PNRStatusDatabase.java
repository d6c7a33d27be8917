/*
 * Room entity for one saved PNR lookup, mapped to the table PNRStatus. Each public field is one
 * column named by its @ColumnInfo, and the getters and setters only read and write those fields.
 * UserDatabase_Impl validates exactly these six columns on open, so adding, renaming or retyping a
 * field needs a new schema version.
 */
package com.velrelio.irctc.database.entity;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room table holding one saved PNR search; pnr_status is the PNRResultRoot as JSON.
 */
@Entity(tableName = "PNRStatus")
public class PNRStatusDatabase
{

    /**
     * With autoGenerate, Room treats 0 as unset on insert and lets SQLite pick the id. Insert
     * objects with pnrId left at 0.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "pnr_id")
    public int pnrId;

    @ColumnInfo(name = "pnr_number")
    public String pnrNumber;

    @ColumnInfo(name = "pnr_status")
    public String pnrStatus;

    /**
     * A primitive long, so the column is NOT NULL and an unset value is stored as 0.
     */
    @ColumnInfo(name = "update_time")
    public long updateTime;

    /**
     * chart_status and current_status are plain nullable text.
     */
    @ColumnInfo(name = "chart_status")
    public String chartStatus;

    @ColumnInfo(name = "current_status")
    public String currentStatus;

    public String getChartStatus() {
        return chartStatus;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }

    public int getPnrId() {
        return pnrId;
    }

    public String getPnrNumber() {
        return pnrNumber;
    }

    public String getPnrStatus() {
        return pnrStatus;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setChartStatus(String chartStatus) {
        this.chartStatus = chartStatus;
    }

    public void setCurrentStatus(String currentStatus) {
        this.currentStatus = currentStatus;
    }

    public void setPnrId(int pnrId) {
        this.pnrId = pnrId;
    }

    public void setPnrNumber(String pnrNumber) {
        this.pnrNumber = pnrNumber;
    }

    public void setPnrStatus(String pnrStatus) {
        this.pnrStatus = pnrStatus;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
