/*
 * Runs PlayAudioUtils's countdown on Robolectric's main looper and checks the text of its three
 * TextViews at each simulated second. It also counts save events that arrive through EventBus.
 * setUp must clear shared static state before registering, because TestSupport.reset replaces the
 * default EventBus instance; registering first would leave this test on the old bus and it would
 * see no events.
 */
package com.yc.growtaller;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.yc.growtaller.event.PlayEvent;
import com.yc.growtaller.util.PlayAudioUtils;
import com.yc.growtaller.util.RecordUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PlayAudioUtilsTest {
    private final TextView t1 = new TextView(RuntimeEnvironment.getApplication());
    private final TextView t2 = new TextView(RuntimeEnvironment.getApplication());
    private final TextView big = new TextView(RuntimeEnvironment.getApplication());
    private final PlayAudioUtils cues = new PlayAudioUtils(t1, t2, big);
    /**
     * JUnit makes a new instance for each test, so this count starts at zero every time.
     */
    private int saves;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onSave(PlayEvent e) {
        // Only save events are counted; PlayEvent posts with other flags are ignored.
        if (PlayEvent.save.equals(e.flag)) saves++;
    }

    /**
     * Moves the main looper's clock forward and runs every task that falls due, so one call stands
     * for that many real seconds.
     */
    private void tick(int seconds) {
        ShadowLooper.idleMainLooper(seconds, SECONDS);
    }

    @Test
    public void cueCycleSavesOncePerInstance() {
        cues.restart();
        assertEquals("准备---剩余5秒", t1.getText().toString());
        assertEquals("准备---剩余5秒", t2.getText().toString());
        tick(1);
        assertEquals("", big.getText().toString());
        for (int n = 3; n >= 1; n--) {
            tick(1);
            assertEquals(n + "", big.getText().toString());
        }
        tick(1);
        assertEquals("运动中--剩余30秒", t1.getText().toString());
        // The exercise phase lasts 30 ticks. After 29 of them no save has been posted, and the
        // 30th posts the first one.
        tick(29);
        assertEquals(0, saves);
        tick(1);
        assertEquals(1, saves);
        assertEquals(1, RecordUtils.getAllCount());
        // A second full cycle takes 5 preparation seconds plus 30 exercise seconds, so tick(35)
        // posts another save. getAllCount stays at 1, so the stored count rises only once for this
        // instance.
        cues.restart();
        tick(35);
        assertEquals(2, saves);
        assertEquals(1, RecordUtils.getAllCount());
    }

    @Test
    public void pauseFreezesAndRestoreResumes() {
        cues.restart();
        tick(1);
        // The pause comes after one second, while the text shows 4 seconds left. Five more ticks
        // leave it unchanged, and one tick after restore brings it to 3.
        cues.pause();
        tick(5);
        assertEquals("准备---剩余4秒", t1.getText().toString());
        cues.restore();
        tick(1);
        assertEquals("准备---剩余3秒", t1.getText().toString());
    }
}
