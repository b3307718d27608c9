/*
 * A user's profile picture and user name, both strings with getters only.
 */
package com.lorleria.models.order.public_myvideo;

public class UserInfo {
    private String profilePic, userName;

    public String getProfilePic() {
        return profilePic;
    }

    public String getUserName() {
        return userName;
    }
}
