/*
 * Resets shared test state before each test, then checks that BuildConfigUtils reports false for
 * both isTime and isHuaWei in the test build.
 */
package com.yc.growtaller;

import static org.junit.Assert.assertFalse;

import com.yc.growtaller.util.BuildConfigUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BuildConfigUtilsTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    @Test
    public void huaweiModeExpired() {
        assertFalse(BuildConfigUtils.isTime());
        assertFalse(BuildConfigUtils.isHuaWei());
    }
}
