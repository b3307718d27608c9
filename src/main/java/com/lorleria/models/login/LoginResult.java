/*
 * Response of the token login, read by Gson into private fields whose names match the JSON keys,
 * which is why access_token keeps its underscore. Every field is a String, earnedVideo included,
 * and any key missing from the response stays null.
 */
package com.lorleria.models.login;

public class LoginResult {
    private String access_token, userId, firstName, email, mobile, profileImage, earnedVideo, referralCodeToBeShared, freeVideoOnRegister;

    public String getAccess_token() {
        return access_token;
    }

    public String getUserId() {
        return userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public String getEarnedVideo() {
        return earnedVideo;
    }

    public String getReferralCodeToBeShared() {
        return referralCodeToBeShared;
    }

    public String getFreeVideoOnRegister() {
        return freeVideoOnRegister;
    }
}
