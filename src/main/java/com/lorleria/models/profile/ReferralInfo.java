/*
 * Profile picture and user name of one referral, both strings with getters only.
 */
package com.lorleria.models.profile;

public class ReferralInfo {
    private String profilePic, userName;

    public String getProfilePic() {
        return profilePic;
    }

    public String getUserName() {
        return userName;
    }
}
