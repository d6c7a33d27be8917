/*
 * Runs one PNR history row through the UserDatabase DAO: insert, read back by number, update, list
 * and delete. The database is built on a file named user_db with main-thread queries allowed, so
 * each DAO call runs synchronously on the test thread. It is closed at the end.
 */
package com.velrelio.irctc.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import androidx.room.Room;

import com.velrelio.irctc.database.dao.PNRStatusDAO;
import com.velrelio.irctc.database.entity.PNRStatusDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserDatabaseTest {

    @Test
    public void pnrHistoryInsertLookUpUpdateDelete() {
        UserDatabase db = Room.databaseBuilder(RuntimeEnvironment.getApplication(),
                UserDatabase.class, "user_db").allowMainThreadQueries().build();
        PNRStatusDAO dao = db.pnrStatusDAO();

        PNRStatusDatabase row = new PNRStatusDatabase();
        row.setPnrNumber("4512345678");
        row.setPnrStatus("{}");
        row.setChartStatus("Chart Not Prepared");
        row.setCurrentStatus("CNF,");
        row.setUpdateTime(1L);
        // Inserted with update time 1, so the later change to 2 shows that the update was written.
        dao.insertPNRStatus(row);

        PNRStatusDatabase stored = dao.getPNRByNumber("4512345678");
        assertEquals("Chart Not Prepared", stored.getChartStatus());

        stored.setChartStatus("Chart Prepared");
        stored.setUpdateTime(2L);
        // Updating the row read back leaves a single row rather than adding a second with the same
        // PNR number.
        dao.updatePNRStatus(stored);
        assertEquals(1, dao.getAllPNR().size());
        assertEquals("Chart Prepared", dao.getPNRByNumber("4512345678").getChartStatus());
        assertEquals(2L, dao.getPNRByNumber("4512345678").getUpdateTime());

        dao.deletePNRByNumber("4512345678");
        // After deletion the lookup by number returns null.
        assertNull(dao.getPNRByNumber("4512345678"));
        db.close();
    }
}
