/*
 * Entry screen hosting a WebView page: when the SP_KEY_PRIVACY flag in the settings preferences is
 * true it loads the page at once, otherwise it shows a non-cancelable privacy dialog. Agreeing
 * stores a flag and loads the page; disagreeing closes the screen.
 */
package com.example.ehome;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.webkit.WebView;

import com.example.ehome.common.AndroidInterface;
import com.example.ehome.common.MConstants;
import com.example.ehome.custom.TextDialog;

/**
 * The start: asks for privacy consent once, then shows the H5 page with the `android` bridge.
 */
public class MainActivity extends Activity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        webView = findViewById(R.id.web_view);

        SharedPreferences sp = getSharedPreferences(MConstants.SP_NAME_SETTINGS, MODE_PRIVATE);
        if (sp.getBoolean(MConstants.SP_KEY_PRIVACY, false)) {
            openPage();
            return;
        }
        TextDialog dialog = new TextDialog(this, R.style.TextDialog);
        dialog.setTitle(getString(R.string.privacy));
        dialog.setMessage(getString(R.string.privacy_content));
        dialog.setCancelable(false);
        // Agreeing writes SP_KEY_PRIVACY_AGREE with apply, which saves in the background, then
        // opens the page.
        dialog.setYesOnclickListener(getString(R.string.agree), () -> {
            sp.edit().putBoolean(MConstants.SP_KEY_PRIVACY_AGREE, true).apply();
            openPage();
        });
        dialog.setNoOnclickListener(getString(R.string.disagree), this::finish);
        dialog.show();
    }

    private void openPage() {
        // JavaScript must be on for the page to call the bridge, and the bridge is added before
        // loadUrl so the page sees `android` when it loads.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new AndroidInterface(this), "android");
        webView.loadUrl("file:///android_asset/index.html");
    }
}
