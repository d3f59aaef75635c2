/*
 * Checks RecordUtils' progress figures against the stored preferences, which TestSupport.reset
 * clears with the type set to T. check reads overall percent and days left for T, plus day 1's
 * percent, after each batch of saves.
 */
package com.yc.growtaller;

import static org.junit.Assert.*;

import com.yc.growtaller.entity.MainEntity;
import com.yc.growtaller.util.RecordUtils;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecordUtilsTest {

    private static final String T = "长高3cm", OTHER = "长高5cm";

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    private void check(int pro, int day, int dayOnePro) {
        MainEntity e = RecordUtils.getTypeAllPro(T);
        assertEquals(pro, e.pro);
        assertEquals(day, e.day);
        assertEquals(dayOnePro, RecordUtils.getDayAllPro(T, 1));
    }

    @Test
    public void percentAndDaysLeft() {
        // These are the asserted values at each stage. With no saves: 0%, 28 days, 0. One save on
        // day 1: 1%, 28 days, 14. All seven slots of day 1: 3%, 27 days, 100. All 7 slots on all
        // 28 days (196 saves): 100% and 0 days.
        check(0, 28, 0);
        RecordUtils.save(1, 0);
        check(1, 28, 14);
        for (int i = 1; i < 7; i++) RecordUtils.save(1, i);
        check(3, 27, 100);
        for (int d = 2; d <= 28; d++)
            for (int i = 0; i < 7; i++) RecordUtils.save(d, i);
        check(100, 0, 100);
        // Records are kept per type, so OTHER is still at its empty state after all of T's saves.
        assertEquals(0, RecordUtils.getTypeAllPro(OTHER).pro);
        assertEquals(28, RecordUtils.getTypeAllPro(OTHER).day);
        assertEquals(0, RecordUtils.getDayAllPro(OTHER, 1));
    }

    @Test
    public void savedGroupsAndDays() {
        assertEquals("0", RecordUtils.getDayNumber());
        RecordUtils.save(1, 0);
        // Saving the same day and slot twice counts once: day 1 shows 14, not 28.
        RecordUtils.save(1, 0);
        assertEquals(14, RecordUtils.getDayAllPro(T, 1));
        RecordUtils.save(2, 0);
        RecordUtils.save(1, 1);
        // Each day's saved slots come back as a JSON array in save order. A day with no saves
        // gives an empty array, not null.
        assertEquals("[0,1]", RecordUtils.getDayData(1).toString());
        assertEquals("[0]", RecordUtils.getDayData(2).toString());
        assertEquals(0, RecordUtils.getDayData(3).length());
        assertEquals("1", RecordUtils.getDayNumber());
    }

    @Test
    public void countAndDiet() throws Exception {
        RecordUtils.saveAllCount();
        RecordUtils.saveAllCount();
        assertEquals(2, RecordUtils.getAllCount());
        // Before any diet is saved, getDiet returns null. The saved array then comes back
        // unchanged, including its order and the repeated 1.
        assertNull(RecordUtils.getDiet());
        RecordUtils.saveDiet(new JSONArray("[3,1,4,1,5,2]"));
        assertEquals("[3,1,4,1,5,2]", RecordUtils.getDiet().toString());
    }
}
