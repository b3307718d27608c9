/*
 * Shared key names, each equal to its own text, plus one shared number format. Code that writes a
 * value under a key and code that reads it back must use the same constant.
 */
package com.lorleria.Utills;

import java.text.DecimalFormat;

public class Constants {
    public static final String access_token = "access_token";
    public static final String UserId = "UserId";
    public static final String FirstName = "FirstName";
    public static final String Email = "Email";
    public static final String Mobile = "Mobile";
    public static final String Profileimage = "Profileimage";
    public static final String EarnedVideo = "EarnedVideo";
    public static final String notcongrats = "notcongrats";
    public static final String dontshow_checked = "dontshow_checked";
    public static final String referralSettingNumber = "referralSettingNumber";
    public static final String ReferralCodeToBeShared = "ReferralCodeToBeShared";
    public static final String freeVideoOnRegister = "freeVideoOnRegister";
    public static final String Profile_Edit = "Profile_Edit";
    public static final String AppId = "AppId";
    /**
     * The pattern "0.00" always prints exactly two decimals and at least one integer digit, e.g. 5
     * becomes "5.00" and 0.5 becomes "0.50".
     */
    public static final DecimalFormat costround = new DecimalFormat("0.00");
}
