/*
 * Robolectric tests for ScanActivity: a camera-granted screen is started as the page's
 * startActive(1) does, synthetic NV21 frames are pushed into its preview callback, and the tests
 * check that a drawn QR code is stored and closes the screen, that a blank frame changes nothing,
 * and that a refused permission closes it.
 */
package com.example.ehome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.hardware.Camera;

import com.example.ehome.common.GlobalInfo;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {
    /**
     * Frame size used to build the NV21 buffers and to place the code in them.
     */
    private static final int WIDTH = 640, HEIGHT = 480;

    @Before
    public void clearFound() {
        GlobalInfo.get().setMacOrImei("");
    }

    private static ScanActivity startGranted() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before building, so onCreate skips the request and onResume opens the camera.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        return Robolectric.buildActivity(ScanActivity.class, MainActivityTest.startFromPage(1)).setup().get();
    }

    private static void feed(ScanActivity scan, byte[] frame) {
        // Reads the private camera field and invokes its preview callback, which reaches
        // onPreviewFrame.
        Camera camera = ReflectionHelpers.getField(scan, "camera");
        shadowOf(camera).invokePreviewCallback(frame);
    }

    /** A white 640x480 NV21 frame. */
    private static byte[] blankFrame() {
        // NV21 holds width*height luminance bytes and then half as many chroma bytes: 307200 +
        // 153600 = 460800; luminance is set to 255 (white) and chroma to 128 (no color).
        byte[] frame = new byte[WIDTH * HEIGHT * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        Arrays.fill(frame, WIDTH * HEIGHT, frame.length, (byte) 128);
        return frame;
    }

    @Test
    public void codeInFrameReachesPage() throws Exception {
        ScanActivity scan = startGranted();
        byte[] frame = blankFrame();
        BitMatrix code = new QRCodeWriter().encode("12:34:56:78:9A:BC", BarcodeFormat.QR_CODE, 300, 300);
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    // Dark modules go into the luminance plane offset by (640-300)/2 = 170 and
                    // (480-300)/2 = 90, centring the 300x300 code; module (0,0) lands at
                    // 90*640+170 = 57770.
                    frame[(y + 90) * WIDTH + x + 170] = 0;
                }
            }
        }
        feed(scan, frame);
        assertEquals("12:34:56:78:9A:BC", MainActivityTest.bridge(MainActivityTest.start(true)).getMacOrImei());
        assertTrue(scan.isFinishing());
    }

    @Test
    public void blankFrameKeepsScanning() {
        ScanActivity scan = startGranted();
        feed(scan, blankFrame());
        assertEquals("", GlobalInfo.get().getMacOrImei());
        assertFalse(scan.isFinishing());
    }

    @Test
    public void refusedCameraCloses() {
        // No grant, so onResume never opens the camera.
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        // Called directly; the activity rechecks the permission itself, finds it missing and
        // finishes.
        scan.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(scan.isFinishing());
    }
}
