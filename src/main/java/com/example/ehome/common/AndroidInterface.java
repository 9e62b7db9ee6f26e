/*
 * Exposes methods to JavaScript running in a WebView page. One returns the shared device
 * identifier held in GlobalInfo; the other opens a native scanning screen chosen by a number.
 */
package com.example.ehome.common;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;

import com.example.ehome.BlueToothScanActivity;
import com.example.ehome.ScanActivity;

/**
 * H5 调用 Android 方法
 */
public class AndroidInterface {
    private Context context;

    public AndroidInterface(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public String getMacOrImei() {
        if (GlobalInfo.get().getMacOrImei().equals(""))
            return "";
        else
            return GlobalInfo.get().getMacOrImei();
    }

    /**
     * Passing 1 opens the QR scan screen and 2 opens the Bluetooth scan screen; any other number
     * does nothing.
     */
    @JavascriptInterface
    public void startActive(int number) {
        //number = 1 扫码
        if (number == 1) {
            Intent intent = new Intent(context, ScanActivity.class);
            context.startActivity(intent);
        }else if (number == 2){//蓝牙
            Intent intent = new Intent(context, BlueToothScanActivity.class);
            context.startActivity(intent);
        }
    }
}
