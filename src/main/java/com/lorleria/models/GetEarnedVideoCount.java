/*
 * Holds two video counts, earned and claimed, which Gson fills from the JSON keys named in the
 * @SerializedName annotations. Both stay strings, so callers must parse them before doing
 * arithmetic.
 */
package com.lorleria.models;

import com.google.gson.annotations.SerializedName;

public class GetEarnedVideoCount {

    @SerializedName("earnedVideo")
    private String earnedVideo;

    @SerializedName("claimedVideo")
    private String claimedVideo;

    public String getClaimedVideo() {
        return claimedVideo;
    }

    public String getEarnedVideo() {
        return earnedVideo;
    }

    public void setClaimedVideo(String claimedVideo) {
        this.claimedVideo = claimedVideo;
    }

    public void setEarnedVideo(String earnedVideo) {
        this.earnedVideo = earnedVideo;
    }

    @Override
    public String toString() {
        return "ClassPojo [earnedVideo = " + earnedVideo + ", claimedVideo = " + claimedVideo + "]";
    }
}
