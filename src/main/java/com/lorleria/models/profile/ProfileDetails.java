/*
 * Groups a profile's user info, a referral setting number and a list of referral entries, with
 * plain accessors and no validation.
 */
package com.lorleria.models.profile;

import java.util.ArrayList;

public class ProfileDetails {

    private UserInfo userInfo;

    private int referralSettingNumber;

    /**
     * The getter returns this same list, not a copy, so a caller that adds or removes entries
     * changes this object. The list is null until set, and the int above defaults to 0.
     */
    private ArrayList<ReferralInfo> referralInfo;


    public ArrayList<ReferralInfo> getReferralInfo() {
        return referralInfo;
    }

    public int getReferralSettingNumber() {
        return referralSettingNumber;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setReferralInfo(ArrayList<ReferralInfo> referralInfo) {
        this.referralInfo = referralInfo;
    }

    public void setReferralSettingNumber(int referralSettingNumber) {
        this.referralSettingNumber = referralSettingNumber;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    @Override
    public String toString() {
        return "ClassPojo [userInfo = " + userInfo + ", referralInfo = " + referralInfo + "]";
    }
}
