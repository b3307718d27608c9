// Stand-in for the list video player's VideoPlayerManager (not served): holds the config and the one player view that plays.
// onBackPressed() is its back handler: this player has no full screen to leave, so back always goes to the activity.
package com.kince.listvideo.player.manager;

import android.widget.VideoView;

import com.kince.listvideo.player.view.AbsVideoPlayerView;

import com.kince.listvideo.player.config.VideoPlayerConfig;

public class VideoPlayerManager {
    private static final VideoPlayerManager instance = new VideoPlayerManager();
    private VideoPlayerConfig config;
    private AbsVideoPlayerView current;

    public static void setConfig(VideoPlayerConfig config) {
        instance.config = config;
    }

    public static VideoPlayerManager getInstance() {
        return instance;
    }

    public VideoView play(AbsVideoPlayerView view) {
        stopPlayer();
        current = view;
        return config.playerFactory.createPlayer(view.getContext());
    }

    public boolean onBackPressed() {
        return false;
    }

    public void stopPlayer() {
        if (current != null) {
            current.stop();
            current = null;
        }
    }

    public void pausePlayer() {
        if (current != null) {
            current.pause();
        }
    }

    public void release() {
        stopPlayer();
    }
}
