/*
 * Referral and video counts plus the shareable referral code; the int fields read 0 whenever a
 * response leaves them out.
 */
package com.lorleria.models.profile;

public class UserInfo {
    private int referralIncrementer, claimedVideo, earnedVideo;
    private String referralCodeToBeShared;

    public int getClaimedVideo() {
        return claimedVideo;
    }

    public int getEarnedVideo() {
        return earnedVideo;
    }

    public String getReferralCodeToBeShared() {
        return referralCodeToBeShared;
    }

    public int getReferralIncrementer() {
        return referralIncrementer;
    }
}
