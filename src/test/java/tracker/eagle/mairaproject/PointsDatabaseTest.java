/*
 * Saves two location records through MultiRoleHelper, identical except for the day in editTime,
 * and checks under Robolectric that the whole table holds two rows, that a day with no record
 * yields none, and that the one day asked for yields exactly its own record with every field
 * intact. The last assertion checks that the close guard reported no unclosed cursor.
 */
package tracker.eagle.mairaproject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import androidx.activity.result.MultiRoleHelper;
import app.ride.LocationRecord;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

@RunWith(RobolectricTestRunner.class)
public class PointsDatabaseTest {

    /**
     * Every field except editTime is a fixed literal, so the field-by-field assertions below can
     * compare against the same values no matter which day is read back.
     */
    private static LocationRecord point(String createdAt) {
        LocationRecord r = new LocationRecord();
        r.latitude = 33.1;
        r.address = "7";
        r.editTime = createdAt;
        r.speed = "12.5";
        r.timeMillis = 1767607200000L;
        r.recordIndex = 4;
        return r;
    }

    @Test
    public void coordinateRowsKeepTheirColumns_aDayReadsOnlyItsOwnRows() {
        MultiRoleHelper db = new MultiRoleHelper((Context) RuntimeEnvironment.getApplication());
        db.A();
        db.x(point("2026-01-05 10:00:00"));
        db.x(point("2026-01-06 09:00:00"));
        db.o();
        assertEquals(2, db.u().size());
        assertEquals(0, db.t("2026-01-07").size());
        LocationRecord r = db.t("2026-01-05").get(0);
        // This size check runs after get(0), so it confirms that the record just read was the only
        // match for that day.
        assertEquals(1, db.t("2026-01-05").size());
        assertEquals(33.1, r.latitude, 0);
        assertEquals("7", r.address);
        assertEquals("2026-01-05 10:00:00", r.editTime);
        assertEquals("12.5", r.speed);
        assertEquals(1767607200000L, r.timeMillis);
        assertEquals(4, r.recordIndex);
        // ShadowCloseGuard collects close-guard reports; an entry naming AbstractCursor would mean
        // one of the reads above left a cursor open.
        assertFalse(ShadowCloseGuard.getErrors().toString().contains("AbstractCursor"));
    }
}
