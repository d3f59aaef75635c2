/*
 * Plays a day's groups in PlayActivity for type 0, day 1: the countdown text, saving a finished
 * group and moving on, the control buttons, what happens after the last group, and the progress
 * ring's stroke width. start builds the activity for a group index and runs 100 ms of the main
 * looper. uri derives the expected video resource from JsonUtils' first plan and first day, and
 * video reads what the VideoView was given.
 */
package com.yc.growtaller;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.yc.basis.utils.DeviceUtils;
import com.yc.growtaller.event.PlayEvent;
import com.yc.growtaller.ui.PlayActivity;
import com.yc.growtaller.util.JsonUtils;
import com.yc.growtaller.util.RecordUtils;
import com.yc.growtaller.widget.MyProgressBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {
    private PlayActivity a;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        // Every media source reports a 100,000 ms duration and prepares with no delay, so playback
        // can start within the simulated clock.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100_000, 0));
    }

    private void start(int index) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class)
                .putExtra("type", 0).putExtra("day", 1).putExtra("index", index);
        a = Robolectric.buildActivity(PlayActivity.class, i).setup().get();
        ShadowLooper.idleMainLooper(100, MILLISECONDS);
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private String uri(int index) {
        // The group index picks an id key from JsonUtils.jsonEntities' first plan and first day;
        // allData maps that key to an entry whose id ends the android.resource URI.
        return "android.resource://com.yc.growtaller/"
                + JsonUtils.allData.get(JsonUtils.jsonEntities.get(0).days.get(0).get(index)).id;
    }

    private String video() {
        return shadowOf((VideoView) a.findViewById(R.id.video_player)).getVideoURIString();
    }

    private void click(int id) {
        a.findViewById(id).performClick();
    }

    @Test
    public void playsARoundSavesItAndMovesOn() {
        start(0);
        assertEquals(uri(0), video());
        assertEquals("长高3cm-第1天-第1组", text(R.id.tv_title_title));
        // Each group opens with a five-second 准备 countdown that drops by one each second.
        assertEquals("准备---剩余5秒", text(R.id.tv_play_time));
        ShadowLooper.idleMainLooper(1, SECONDS);
        assertEquals("准备---剩余4秒", text(R.id.tv_play_time));
        // By 36 seconds in, group 0 is saved for day 1, the title moves to 第2组, and the second
        // video loads with a fresh countdown.
        ShadowLooper.idleMainLooper(35, SECONDS);
        assertEquals("[0]", RecordUtils.getDayData(1).toString());
        assertEquals("长高3cm-第1天-第2组", text(R.id.tv_title_title));
        assertEquals(uri(1), video());
        assertEquals("准备---剩余5秒", text(R.id.tv_play_time));
        ShadowLooper.idleMainLooper(1, SECONDS);
        assertEquals("准备---剩余4秒", text(R.id.tv_play_time));
        // Back while playing asks for confirmation first; only the dialog's ok button finishes the
        // activity.
        a.onBackPressed();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertFalse(a.isFinishing());
        d.findViewById(R.id.basis_dialog_ok).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void controls() {
        start(0);
        // up on the first group and next on the last have no effect, so seven next clicks stop at
        // 第7组 after six moves.
        click(R.id.iv_play_up);
        assertEquals("长高3cm-第1天-第1组", text(R.id.tv_title_title));
        for (int i = 0; i < 7; i++) click(R.id.iv_play_next);
        assertEquals("长高3cm-第1天-第7组", text(R.id.tv_title_title));
        assertEquals(uri(6), video());
        click(R.id.iv_play_up);
        assertEquals("长高3cm-第1天-第6组", text(R.id.tv_title_title));

        // qp switches to landscape and shows the horizontal controls; the back arrow on those
        // controls, or the system back, returns to portrait without finishing.
        click(R.id.iv_play_qp);
        View h = a.findViewById(R.id.view_play_h_layout);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
        assertEquals(View.VISIBLE, h.getVisibility());
        click(R.id.ll_title_back_h);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        assertEquals(View.GONE, h.getVisibility());
        click(R.id.iv_play_qp);
        a.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        assertFalse(a.isFinishing());

        View mute = a.findViewById(R.id.iv_title_right_h);
        boolean muted = mute.isSelected();
        mute.performClick();
        assertNotEquals(muted, mute.isSelected());

        // Taps on the video toggle the horizontal controls: hidden, shown, hidden.
        click(R.id.video_player);
        assertEquals(View.GONE, h.getVisibility());
        click(R.id.video_player);
        assertEquals(View.VISIBLE, h.getVisibility());
        click(R.id.video_player);
        assertEquals(View.GONE, h.getVisibility());

        // bf pauses playback and stays selected while paused; the countdown text stays fixed for
        // three seconds, then changes within a second of resuming.
        click(R.id.iv_play_bf);
        assertTrue(a.findViewById(R.id.iv_play_bf).isSelected());
        String frozen = text(R.id.tv_play_time);
        ShadowLooper.idleMainLooper(3, SECONDS);
        assertEquals(frozen, text(R.id.tv_play_time));
        click(R.id.iv_play_bf);
        assertFalse(a.findViewById(R.id.iv_play_bf).isSelected());
        ShadowLooper.idleMainLooper(1, SECONDS);
        assertNotEquals(frozen, text(R.id.tv_play_time));

        click(R.id.iv_play_qp);
        click(R.id.video_player);
        // Back in landscape returns to portrait even after a tap on the video, and back while
        // paused finishes at once with no dialog.
        a.onBackPressed();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        click(R.id.iv_play_bf);
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void lastGroupRelocatesOrFinishesTheDay() throws Exception {
        // Groups 0 to 4 and 6 are done, so saving at index 6 moves back to the only unsaved group,
        // index 5, shown as 第6组.
        for (int i : new int[]{0, 1, 2, 3, 4, 6}) RecordUtils.save(1, i);
        start(6);
        EventBus.getDefault().post(new PlayEvent(PlayEvent.save));
        assertEquals("长高3cm-第1天-第6组", text(R.id.tv_title_title));
        assertEquals(uri(5), video());

        TestSupport.reset();
        // With groups 0 to 5 done, saving the last group completes the day, which shows 已完成 and
        // 100%.
        for (int i = 0; i < 6; i++) RecordUtils.save(1, i);
        start(6);
        EventBus.getDefault().post(new PlayEvent(PlayEvent.save));
        assertEquals("已完成", text(R.id.tv_play_time));
        assertEquals("100%", text(R.id.tv_play_pro));
    }

    @Test
    public void ringWidthSetterRedrawsTheRing() {
        start(0);
        MyProgressBar bar = a.findViewById(R.id.bar_play_jd);
        // setSpacingW takes dp; the ring is then drawn onto a Canvas whose drawArc only records
        // each stroke width and oval.
        bar.setSpacingW(12);
        ShadowLooper.idleMainLooper();
        List<Float> widths = new ArrayList<>();
        List<RectF> ovals = new ArrayList<>();
        bar.draw(new Canvas(Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawArc(RectF oval, float start, float sweep, boolean center, Paint paint) {
                widths.add(paint.getStrokeWidth());
                ovals.add(oval);
            }
        });
        // The first arc's stroke equals dip2px(12), and its oval is the view width minus one
        // stroke, half inset on each side, within a pixel.
        float width = DeviceUtils.dip2px(12);
        assertEquals(width, widths.get(0), 0);
        assertEquals(bar.getWidth() - width, ovals.get(0).width(), 1);
    }
}
