/*
 * Drives the spoken cue sequence of an exercise session with a SoundPool and a one-second Handler
 * tick. Each tick either counts up the current cue's elapsed seconds or, once its duration from
 * PlayState.time is reached, plays the next cue through startPool. At the start of exercise and of
 * rest, startPool also resets the on-screen countdown, which setTimeText renders into the three
 * TextViews. start, restart, pause, stop, restore and dayWc start or end the tick loop and play
 * the matching cue; close releases the pool and must come last.
 */
package com.yc.growtaller.util;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.yc.basis.utils.SpannableUtils;
import com.yc.growtaller.MyApp;
import com.yc.growtaller.R;
import com.yc.growtaller.event.PlayEvent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PlayAudioUtils {
    private TextView time1, time2, time3;
    /**
     * new Handler() binds to the constructing thread's Looper, so instances must be built on a
     * thread that has one, such as the UI thread. Message 1001 is the tick; the early return while
     * paused skips re-arming, so the loop ends.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (isPause) return;
            // time counts seconds since the last cue and oldTime is that cue's duration, so a
            // d-second cue is followed d ticks later; e.g. when ks (30) plays, ticks 1–29 raise
            // time to 30 and tick 30 plays wc.
            if (time == oldTime) {
                startPool();
            } else {
                time++;
            }
            // countdown is display only and never governs timing. Trace from start(): 5 is shown,
            // then 4, 3, 2 and 1, and on the fifth tick ks sets 31, which this decrement turns
            // into 30.
            if (countdown >= 0) {
                countdown--;
                setTimeText();
            }
            handler.sendEmptyMessageDelayed(1001, 1000);
        }
    };
    private SoundPool pool;
    private Map<Integer, Integer> poolPlay = new HashMap<>();
    /**
     * Cue volume is allYl × yl, where yl is 1 normally and 0 when muted, giving 0.3 or 0; the
     * pause and resume cues use allYl + 0.2, i.e. 0.5 at full volume.
     */
    private float allYl = 0.3f, yl = 1;
    private int time = 1, oldTime = -1;
    private ProListener proListener;
    private int countdown = 5;
    private boolean isPause = false;
    /**
     * Holds the PlayState constant of the next cue to play, not the one sounding; updateState
     * advances it right after each play.
     */
    private int state;
    private int streamId;
    /**
     * Set on the first wc cue and never cleared, so RecordUtils.saveAllCount runs at most once per
     * instance.
     */
    private boolean isSave = false;
    /**
     * True during the exercise phase begun by ks, false during preparation and rest; it only
     * changes the countdown label.
     */
    private boolean isYunDong=false;

    public PlayAudioUtils(TextView time1, TextView time2, TextView time3) {
        this.time1 = time1;
        this.time2 = time2;
        this.time3 = time3;
        AudioAttributes.Builder builder = new AudioAttributes.Builder();
        builder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
        pool = new SoundPool.Builder().setMaxStreams(5)
                .setAudioAttributes(builder.build()).build();
        // Each PlayState constant maps to the sample id returned by load(), and plays look samples
        // up by the current state.
        poolPlay.put(PlayState.zb_16, pool.load(MyApp.context, R.raw.s_zhunbei, 1));
        poolPlay.put(PlayState.xx, pool.load(MyApp.context, R.raw.s_xiayizudongzuo, 1));
        poolPlay.put(PlayState.wc, pool.load(MyApp.context, R.raw.s_haoyangde, 1));
        poolPlay.put(PlayState.zb_1, pool.load(MyApp.context, R.raw.s_1, 1));
        poolPlay.put(PlayState.zb_2, pool.load(MyApp.context, R.raw.s_2, 1));
        poolPlay.put(PlayState.zb_3, pool.load(MyApp.context, R.raw.s_3, 1));
        poolPlay.put(PlayState.zb_10, pool.load(MyApp.context, R.raw.s_10, 1));
        poolPlay.put(PlayState.zb_15, pool.load(MyApp.context, R.raw.s_15, 1));
        poolPlay.put(PlayState.ks, pool.load(MyApp.context, R.raw.s_kaishi, 1));
        poolPlay.put(PlayState.day_wc, pool.load(MyApp.context, R.raw.s_day_wangchen, 1));
        poolPlay.put(PlayState.zt, pool.load(MyApp.context, R.raw.s_zangting, 1));
        poolPlay.put(PlayState.jx, pool.load(MyApp.context, R.raw.s_yundongyihuuifu, 1));
        state = PlayState.zb_16;
    }

    public void upDateYl(float yl) {
        this.yl = yl;
    }

    private void setTimeText() {
        SpannableUtils spannableUtils;
        if (isYunDong){
            time3.setText("");
            spannableUtils = new SpannableUtils("运动中--剩余" + countdown + "秒");
        }else {
            spannableUtils = new SpannableUtils("准备---剩余" + countdown + "秒");
            // The large digit in time3 shows only in the last three seconds of preparation, in
            // step with the 3-2-1 cues.
            if (countdown <= 3) {
                time3.setText(countdown + "");
            } else {
                time3.setText("");
            }
        }
        // Only the number inside the label is coloured white; time1 and time2 receive the same
        // text.
        spannableUtils.setTextColor(MyApp.context.getResources().getColor(R.color.color_FFFFFF), countdown + "");
        time1.setText(spannableUtils.getSpannableString());
        time2.setText(spannableUtils.getSpannableString());
    }

    /*开始播放*/
    public void start() {
        isPause = false;
        isYunDong=false;
        countdown = 5;
        setTimeText();
        // Clearing every pending message and runnable first keeps a single tick loop alive,
        // however often start() is called.
        remove();
        startPool();
        handler.sendEmptyMessageDelayed(1001, 1000);
    }

    public void restart() {
        state = PlayState.zb_16;
        isPause = false;
        isYunDong=false;
        start();
    }

    /*暂停播放*/
    public void pause() {
        isPause = true;
        pool.pause(streamId);
        remove();
    }

    private void startPool() {
        // The returned stream id is kept so pause() can pause this cue; loop 0 plays it once at
        // normal rate.
        streamId = pool.play(poolPlay.get(state), allYl * yl, allYl * yl, 1, 0, 1);
        time = 1;
        oldTime = PlayState.time.get(state);
        if (state == PlayState.wc) {
            // Posted, so that a listener's restart() runs after this tick has re-armed, and clears it.
            handler.post(() -> EventBus.getDefault().post(new PlayEvent(PlayEvent.save)));
            if (!isSave) {
                isSave = true;
                RecordUtils.saveAllCount();
            }
            // 24 covers the 23 seconds from wc until ks (wc 3, xx 15, zb_16 2, then three 1-second
            // counts); after this tick's decrement it reads 3 exactly as zb_3 plays and 1 just
            // before ks resets it.
            countdown = 24;
            isYunDong=false;
        } else if (state == PlayState.ks) {
            // 31 minus this tick's decrement shows 30, the ks duration, so the exercise countdown
            // ends at 1 as wc plays.
            countdown = 31;
            isYunDong=true;
        }
        updateState();
    }

    private void updateState() {
        // The constants are ordered so the increment walks zb_16 (2), zb_3, zb_2, zb_1, ks (6), wc
        // (7); past wc it wraps to xx (1), whose next increment returns to zb_16. nextOk fires at
        // that wrap, i.e. as the completion cue plays.
        state++;
        if (state > PlayState.wc) {
            state = PlayState.xx;
            if (proListener != null) {
                proListener.nextOk();
            }
        }
    }

    /*停止播放*/
    public void stop() {
        pause();
        handler.postDelayed(() -> {
            // pause() above has cleared all pending callbacks, so this delayed cue is queued
            // afterwards; a start(), pause() or close() within 200 ms removes it again.
            pool.play(poolPlay.get(PlayState.zt), (allYl + 0.2f) * yl, (allYl + 0.2f) * yl, 1, 0, 1);

        }, 200);
    }

    /*播放结束*/
    public void dayWc() {
        pause();
        // Resetting to zb_16 makes the next restart or start begin at preparation; the
        // day-complete cue plays after 1 s.
        state = PlayState.zb_16;
        handler.postDelayed(() -> {
            pool.play(poolPlay.get(PlayState.day_wc), allYl * yl, allYl * yl, 1, 0, 1);
        }, 1000);
    }

    /*继续播放*/
    public void restore() {
        isPause = false;
        // Resumes from the saved state, time and countdown rather than restarting; the tick is
        // re-armed here because pause() cleared it.
        pool.play(poolPlay.get(PlayState.jx), (allYl + 0.2f) * yl, (allYl + 0.2f) * yl, 1, 0, 1);
        handler.sendEmptyMessageDelayed(1001, 1000);
    }

    /*关闭播放*/
    public void close() {
        // A released pool can no longer play, so this instance cannot be reused afterwards.
        pool.release();
        remove();
    }

    private void remove() {
        handler.removeCallbacksAndMessages(null);
        handler.removeMessages(1001);
        handler.removeMessages(0);
    }

    public void setProListener(ProListener proListener) {
        this.proListener = proListener;
    }

    public interface ProListener {
        void nextOk();
    }
}
