/*
 * Holds one video's address, thumbnail address and title, set once in the constructor and exposed
 * only through getters.
 */
package com.lorleria.ListVideosplay;

public class VideoBean {

    private String mVideoUrl;
    private String mVideoThumbUrl;
    private String mVideoTitle;

    public VideoBean(String url, String thumb, String title) {
        mVideoUrl = url;
        mVideoThumbUrl = thumb;
        mVideoTitle = title;
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }

    public String getVideoThumbUrl() {
        return mVideoThumbUrl;
    }

    public String getVideoTitle() {
        return mVideoTitle;
    }
}
