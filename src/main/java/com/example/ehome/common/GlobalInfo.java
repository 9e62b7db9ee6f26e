/*
 * Process-wide singleton holding one identifier string, created eagerly with an empty value and
 * read or replaced through get().
 */
package com.example.ehome.common;

import java.io.Serializable;

public class GlobalInfo implements Serializable {

    private static GlobalInfo mInstance = new GlobalInfo();

    private String macOrImei;

    private GlobalInfo(){
        macOrImei = "";
    }

    public static GlobalInfo get(){
        return mInstance;
    }

    public void setMacOrImei(String macOrImei) {
        this.macOrImei = macOrImei;
    }

    public String getMacOrImei() {
        return macOrImei;
    }
}
