/*
 * Opens the app's train database through TrainDatabase.getInstance and checks its contents through
 * the DAOs. The temporary trains table must be empty, a train name must be found by number, and
 * stations must be found by code or by part of the name.
 */
package com.velrelio.irctc.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.velrelio.irctc.database.entity.Stations;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TrainDatabaseTest {

    @Test
    public void assetDatabaseOpensMigratedAndFindsStationsByCodeOrName() {
        TrainDatabase db = TrainDatabase.getInstance(RuntimeEnvironment.getApplication());

        // The temporary trains table starts empty.
        assertEquals(0, db.getTempTrainsDao().getCountFromDB());
        assertEquals("MUMBAI RAJDHANI", db.getTrainDataDao().getTrainName("12951"));

        // The lowercase code "ndl" finds exactly one station, New Delhi, so code matching ignores
        // case.
        List<Stations> byCode = db.getStationDataDao().getStationWithCodeOrName("ndl");
        assertEquals(1, byCode.size());
        assertEquals("New Delhi", byCode.get(0).getStationName());
        // Throws, failing the test, if the stored latitude is not a number.
        Double.parseDouble(byCode.get(0).getLatitude());

        // Part of a name finds the station as well, here the one with code SC.
        List<Stations> byName = db.getStationDataDao().getStationWithCodeOrName("secunder");
        assertEquals(1, byName.size());
        assertEquals("SC", byName.get(0).getStationCode());
        assertTrue(db.getStationDataDao().getStationWithCodeOrName("zzzz").isEmpty());
    }
}
