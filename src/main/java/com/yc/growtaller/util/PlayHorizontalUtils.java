/*
 * Controls the video area of a workout screen. It finds the player, landscape controls and labels
 * inside the given layout and loops the current exercise clip in a VideoView. It keeps background
 * music (MediaPlayerUtils) and the spoken cue timer (PlayAudioUtils) in step with the video.
 * setHorizontal switches between a 220dp portrait strip and full-screen landscape. start, pause,
 * stop, dayOk and close apply one action to video, music and cues together, while previous and
 * next taps are posted as PlayEvent on EventBus.
 */
package com.yc.growtaller.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.yc.basis.satusbar.StatusBarUtil;
import com.yc.basis.utils.DeviceUtils;
import com.yc.basis.utils.MediaPlayerUtils;
import com.yc.basis.utils.Toaster;
import com.yc.growtaller.MyApp;
import com.yc.growtaller.R;
import com.yc.growtaller.entity.DataEntity;
import com.yc.growtaller.event.PlayEvent;
import com.yc.growtaller.widget.MyProgressBar;

import org.greenrobot.eventbus.EventBus;

public class PlayHorizontalUtils {
    private View hLayout, layout, back;
    private VideoView videoView;
    private ImageView bf, up, next,right;
    private TextView number, time, title,time1;
    private MyProgressBar bar;
    private AudioManager manager;
    private PlayAudioUtils audioUtils;
    private MediaPlayerUtils playerUtils;
    private Uri oldUri;
    private Activity activity;
    private View titleLayout;
    private ImageView qp;

    public PlayHorizontalUtils(View layout, View titleLayout,ImageView right,TextView time1,ImageView qp, Activity activity) {
        this.right=right;
        this.layout = layout;
        this.activity = activity;
        this.titleLayout = titleLayout;
        this.qp = qp;
        this.time1=time1;
        // All lookups go through the private findViewById below, so these ids must exist inside
        // layout, not merely somewhere in the activity.
        back = findViewById(R.id.ll_title_back_h);
        title = findViewById(R.id.tv_title_title_h);
        hLayout = findViewById(R.id.view_play_h_layout);
        videoView = findViewById(R.id.video_player);
        bf = findViewById(R.id.iv_h_play);
        up = findViewById(R.id.iv_h_play_up);
        next = findViewById(R.id.iv_h_play_next);
        number = findViewById(R.id.tv_h_play_number);
        time = findViewById(R.id.tv_h_play_time);
        bar = findViewById(R.id.bar_h_play_pro);
        back.setOnClickListener(clickListener);
        bf.setOnClickListener(clickListener);
        up.setOnClickListener(clickListener);
        next.setOnClickListener(clickListener);
        right.setOnClickListener(clickListener);
        manager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // The mute button starts selected when the music stream is already silent; selected means
        // muted, though yl and the music volume only change when the button is tapped.
        if (manager.getStreamVolume(AudioManager.STREAM_MUSIC) <= 0) {
            right.setSelected(true);
        } else {
            right.setSelected(false);
        }

        videoView.setOnPreparedListener(mp -> {
            videoView.start();
        });
        // Restarting on completion makes each clip loop until another URI is set.
        videoView.setOnCompletionListener(mp -> videoView.start());
        videoView.setOnErrorListener((mp, what, extra) -> {
            Toaster.toast("视频播放错误");
            return false;
        });
        // The countdown goes to both the portrait label time1 and the landscape label time, while
        // tv_play_time2 receives the large 3-2-1 digit.
        audioUtils = new PlayAudioUtils(time1, time, findViewById(R.id.tv_play_time2));
        playerUtils = new MediaPlayerUtils(R.raw.workout);

    }

    private <T extends View> T findViewById(int id) {
        return layout.findViewById(id);
    }

    public void setHorizontal(boolean isHorizontal) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout.getLayoutParams();
        FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) right.getLayoutParams();
        if (isHorizontal) {
            // Landscape height is taken from DeviceUtils.getWidth(), portrait uses a 220dp strip,
            // and the mute button's top margin moves between 65dp and 15dp.
            layoutParams.height = DeviceUtils.getWidth();
            hLayout.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.GONE);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            layoutParams1.setMargins(0,DeviceUtils.dip2px(65),DeviceUtils.dip2px(15),0);
        } else {
            layoutParams.height = DeviceUtils.dip2px(220);
            hLayout.setVisibility(View.GONE);
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            titleLayout.setVisibility(View.VISIBLE);
            layoutParams1.setMargins(0,DeviceUtils.dip2px(15),DeviceUtils.dip2px(15),0);
        }
        setSystemUiVisibility(isHorizontal);
        // Play button selected means paused, so it is resynced to the VideoView state after each
        // switch.
        bf.setSelected(!videoView.isPlaying());
        layout.setLayoutParams(layoutParams);
    }

    private void setSystemUiVisibility(boolean isHorizontal) {
        if (isHorizontal) {
            // Below Jelly Bean no flags are set; from Jelly Bean to before Lollipop only the
            // status bar is hidden; from Lollipop sticky immersive mode hides both bars and lays
            // content beneath them.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    activity.getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
                } else {
                    activity.getWindow().getDecorView().setSystemUiVisibility(
                            View.SYSTEM_UI_FLAG_FULLSCREEN);
                }
            }
        } else {
            // Leaving landscape clears the flags, then reapplies the translucent status bar and
            // StatusBarUtil's dark theme.
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            StatusBarUtil.setTranslucentStatus(activity);
            StatusBarUtil.setStatusBarDarkTheme(activity, true);
        }
    }

    public boolean isPlay() {
        return playerUtils.getType() == 1;
    }

    /*隐藏显示*/
    public void setShow(boolean isShow) {
        if (isShow) {
            hLayout.setVisibility(View.VISIBLE);
        } else {
            hLayout.setVisibility(View.GONE);
        }
    }

    /*进度条*/
    public void setBar(int percent) {
        bar.setProgress(percent);
        number.setText(percent + "%");
    }

    public boolean isShow() {
        return hLayout.getVisibility() == View.VISIBLE;
    }

    public void setVideoURI(DataEntity dataEntity) {
        // Clips are raw resources addressed by id, so the URI is the package name followed by the
        // resource id; the prepared listener starts playback once it loads.
        oldUri = Uri.parse("android.resource://" + MyApp.context.getPackageName() + "/" + dataEntity.id);
        videoView.setVideoURI(oldUri);
        // Music starts only when not already in the state isPlay checks, so changing clips doesn't
        // restart it, whereas audioUtils.restart() restarts the cue cycle from preparation.
        if (playerUtils.getType() != 1) {
            playerUtils.play();
        }
        bf.setSelected(false);
        audioUtils.restart();
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }

    private View.OnClickListener clickListener = view -> {
        switch (view.getId()) {
            case R.id.ll_title_back_h:
                qp.setSelected(false);
                setHorizontal(false);
                break;
            case R.id.iv_h_play_up:
                EventBus.getDefault().post(new PlayEvent(PlayEvent.up));
                break;
            case R.id.iv_h_play_next:
                EventBus.getDefault().post(new PlayEvent(PlayEvent.next));
                break;
            case R.id.iv_h_play:
                // Selected means paused: tapping a playing video selects the button and pauses it,
                // and tapping again resumes.
                bf.setSelected(!bf.isSelected());
                if (bf.isSelected()) {
                    pause();
                } else {
                    start();
                }
                break;
            case R.id.iv_title_right_h:
                right.setSelected(!right.isSelected());
                if (right.isSelected()) {
                    // Muting sets the cue multiplier and music volume to 0, unmuting sets both to
                    // 1; the system stream volume stays unchanged.
                    audioUtils.upDateYl(0);
                    playerUtils.setVolume(0);
                } else {
                    audioUtils.upDateYl(1);
                    playerUtils.setVolume(1);
                }

                break;
        }
    };

    public void start() {
        videoView.start();
        // restore() plays the resume cue and re-arms the tick without resetting the cue position.
        audioUtils.restore();
        playerUtils.play();
    }

    public void pause() {
        videoView.pause();
        // audioUtils.stop() halts the tick and plays the pause cue after 200 ms, unlike stop()
        // below, which pauses silently.
        audioUtils.stop();
        playerUtils.pause();
    }


    /**
     * Unlike setVideoURI, only swaps the clip; music and the cue cycle carry on where they were.
     */
    public void defaultNext(DataEntity dataEntity) {
        oldUri = Uri.parse("android.resource://" + MyApp.context.getPackageName() + "/" + dataEntity.id);
        videoView.setVideoURI(oldUri);
    }

    /*停止播放*/
    public void stop() {
        videoView.pause();
        playerUtils.pause();
        audioUtils.pause();
    }
    /*播放结束*/
    public void dayOk(){
       // stop() has already paused the cues; dayWc() then resets them to preparation and plays the
       // day-complete cue after 1 s, and both countdown labels get the finished text.
       stop();
       audioUtils.dayWc();
       time1.setText("已完成");
       time.setText("已完成");
    }


    /*关闭播放*/
    public void close() {
        // An exception from any step skips the remaining ones and is ignored, so this order
        // (video, cues, music) decides what still gets released.
        try {
            videoView.stopPlayback();
            videoView.suspend();
            audioUtils.close();
            playerUtils.close();
        } catch (Exception e) {
        }
    }
}
