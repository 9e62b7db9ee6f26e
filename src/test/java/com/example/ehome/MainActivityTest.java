/*
 * Robolectric tests for MainActivity's privacy dialog and the `android` bridge, plus helpers the
 * other test classes use: start launches MainActivity with a chosen stored consent flag, bridge
 * fetches the object the WebView exposes to the page, and startFromPage returns the intent the
 * page's startActive fires. The found MAC or IMEI is cleared before each test.
 */
package com.example.ehome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.example.ehome.common.AndroidInterface;
import com.example.ehome.common.GlobalInfo;
import com.example.ehome.common.MConstants;
import com.example.ehome.custom.TextDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Starts the app as its launcher does; also the host that runs it here. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void clearFound() {
        GlobalInfo.get().setMacOrImei("");
    }

    static MainActivity start(boolean agreedBefore) {
        Context app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so onCreate already reads the chosen value.
        app.getSharedPreferences(MConstants.SP_NAME_SETTINGS, Context.MODE_PRIVATE).edit()
                .putBoolean(MConstants.SP_KEY_PRIVACY, agreedBefore).commit();
        // setup runs create, start and resume, so the dialog or page is in place on return.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static AndroidInterface bridge(MainActivity main) {
        // Null until openPage has registered the bridge.
        return (AndroidInterface) shadowOf((WebView) main.findViewById(R.id.web_view))
                .getJavascriptInterface("android");
    }

    /** What the page's startActive(number) starts, as the intent the new screen gets. */
    static Intent startFromPage(int number) {
        MainActivity main = start(true);
        bridge(main).startActive(number);
        // getNextStartedActivity also removes the intent it returns, so each call yields the next
        // unread start.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void firstStartAgreeStoresAnswerAndOpensPage() {
        MainActivity main = start(false);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof TextDialog && dialog.isShowing());
        // Not cancelable, so back cannot skip the choice.
        assertFalse(shadowOf(dialog).isCancelable());
        // No bridge yet, because the page opens only after agreeing.
        assertNull(bridge(main));

        // text_yes is the agree button.
        dialog.findViewById(R.id.text_yes).performClick();
        assertTrue(main.getSharedPreferences(MConstants.SP_NAME_SETTINGS, Context.MODE_PRIVATE)
                .getBoolean(MConstants.SP_KEY_PRIVACY_AGREE, false));
        assertEquals("file:///android_asset/index.html",
                shadowOf((WebView) main.findViewById(R.id.web_view)).getLastLoadedUrl());
        assertTrue(bridge(main) != null);
    }

    @Test
    public void laterStartGoesStraightToPage() {
        MainActivity main = start(true);
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(bridge(main) != null);
    }

    @Test
    public void disagreeClosesApp() {
        MainActivity main = start(false);
        ShadowDialog.getLatestDialog().findViewById(R.id.text_no).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void bridgeReadsFoundValueAndOpensScanners() {
        MainActivity main = start(true);
        AndroidInterface bridge = bridge(main);
        // Empty because clearFound reset it.
        assertEquals("", bridge.getMacOrImei());
        GlobalInfo.get().setMacOrImei("AA:BB:CC:DD:EE:FF");
        assertEquals("AA:BB:CC:DD:EE:FF", bridge.getMacOrImei());

        // Page number 1 starts ScanActivity and 2 starts BlueToothScanActivity; 3 starts nothing.
        bridge.startActive(1);
        assertEquals(ScanActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        bridge.startActive(2);
        assertEquals(BlueToothScanActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        bridge.startActive(3);
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
