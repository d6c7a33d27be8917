/*
 * Room access methods for the PNRStatus table: read all rows or one by pnr_number, insert, update
 * by id, and delete by pnr_number.
 */
package com.velrelio.irctc.database.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.velrelio.irctc.database.entity.PNRStatusDatabase;

import java.util.List;

@Dao
public interface PNRStatusDAO {

    @Query("select * from PNRStatus")
    List<PNRStatusDatabase> getAllPNR();

    @Query("Select * from PNRStatus where " +
            "pnr_number = :pnrNum")
    PNRStatusDatabase getPNRByNumber(String pnrNum);

    @Insert()
    void insertPNRStatus(PNRStatusDatabase pnrStatus);

    /**
     * REPLACE means a row whose new values clash with a unique constraint is removed in favour of
     * this one.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    void updatePNRStatus(PNRStatusDatabase pnrStatus);

    @Query("Delete from PNRStatus where " +
            "pnr_number = :pnrNum")
    void deletePNRByNumber(String pnrNum);
}
