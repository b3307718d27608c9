package com.lorleria.LocalVideo.Models;

/**
 * Holds a saved item's image and video strings; SavedVideosAdapter loads the video string with
 * Glide.
 */
public class Saved_videos_Model {
    private String image, video;

    public Saved_videos_Model(String image, String video) {
        this.image = image;
        this.video = video;
    }

    public String getVideo() {
        return video;
    }
}
