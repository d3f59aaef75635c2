// Stand-in for the maker's base library com.yc.basis (not served anywhere).
package com.yc.basis.utils;

import android.media.MediaPlayer;

import com.yc.basis.entrance.MyApplication;

public class MediaPlayerUtils {
    private final int rawId;
    private MediaPlayer player;
    private float volume = 1;
    private int type = 0;

    public MediaPlayerUtils(int rawId) {
        this.rawId = rawId;
    }

    public void play() {
        if (player == null) {
            player = MediaPlayer.create(MyApplication.context, rawId);
            if (player == null) return;
            player.setLooping(true);
            player.setVolume(volume, volume);
        }
        player.start();
        type = 1;
    }

    public void pause() {
        if (player == null) return;
        player.pause();
        type = 2;
    }

    public void setVolume(float volume) {
        this.volume = volume;
        if (player != null) player.setVolume(volume, volume);
    }

    public void close() {
        if (player != null) player.release();
        player = null;
        type = 0;
    }

    public int getType() {
        return type;
    }
}
