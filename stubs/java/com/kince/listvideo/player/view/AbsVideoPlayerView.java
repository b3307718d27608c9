// Stand-in for the list video player's view (com.kince.listvideo, not served): a thumbnail over a VideoView; a tap plays the bound URL, one player at a time (VideoPlayerManager).
package com.kince.listvideo.player.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.kince.listvideo.player.manager.VideoPlayerManager;

public class AbsVideoPlayerView extends FrameLayout {
    private final ImageView thumbImageView;
    private VideoView videoView;
    private String url;
    private boolean autoPlay;

    public AbsVideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbImageView = new ImageView(context);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(view -> {
            if (videoView == null) {
                start();
            } else if (videoView.isPlaying()) {
                videoView.pause();
            } else {
                videoView.start();
            }
        });
    }

    public void bind(String url, String title) {
        stop();
        this.url = url;
        if (autoPlay) {
            start();
        }
    }

    public ImageView getThumbImageView() {
        return thumbImageView;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void stop() {
        if (videoView != null) {
            videoView.stopPlayback();
            removeView(videoView);
            videoView = null;
        }
        thumbImageView.setVisibility(VISIBLE);
    }

    public void pause() {
        if (videoView != null) {
            videoView.pause();
        }
    }

    private void start() {
        videoView = VideoPlayerManager.getInstance().play(this);
        addView(videoView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        videoView.setOnPreparedListener(player -> thumbImageView.setVisibility(GONE));
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }
}
