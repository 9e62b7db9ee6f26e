/*
 * Holds the shared-preferences file name and the key used to record privacy-policy consent.
 */
package com.example.ehome.common;

public class MConstants {

    /**
     * Setting 数据存储
     */
    public final static String SP_NAME_SETTINGS = "settings";

    /**
     * 隐私协议
     */
    public final static String SP_KEY_PRIVACY = "privacy";

    /**
     * 同意
     */
    public final static String SP_KEY_PRIVACY_AGREE = "privacy";
}
