/*
 * Shows the camera preview full screen and tries to decode a QR code from every preview frame; the
 * first decoded text goes into GlobalInfo and the screen closes. The camera opens in onResume and
 * is released in onPause, while the drawing surface arrives separately through the SurfaceHolder
 * callbacks, so startPreview is called from both places and only starts once both the camera and
 * the holder exist. Without the camera permission the screen asks for it and closes if it is still
 * missing.
 */
package com.example.ehome;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.example.ehome.common.GlobalInfo;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/**
 * 扫码: decodes a QR code from the camera preview and keeps its text as the MAC or IMEI.
 */
public class ScanActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * One reader serves every frame and is reset after each attempt.
     */
    private final QRCodeReader reader = new QRCodeReader();
    private Camera camera;
    private SurfaceHolder holder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SurfaceView preview = new SurfaceView(this);
        preview.getHolder().addCallback(this);
        setContentView(preview);
        if (!cameraGranted()) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    private boolean cameraGranted() {
        return checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Once granted, the camera opens in onResume, which follows the permission request.
        if (!cameraGranted()) {
            // Checks the permission again instead of reading grantResults.
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check stops a repeated resume from opening a second camera, and nothing opens
        // until the permission is held.
        if (cameraGranted() && camera == null) {
            camera = Camera.open();
            camera.setPreviewCallback(this);
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseCamera();
    }

    private void startPreview() {
        // Whichever of onResume and surfaceCreated runs second finds both set and starts the
        // preview.
        if (camera == null || holder == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            finish();
        }
    }

    private void releaseCamera() {
        if (camera != null) {
            // The callback is cleared first so no frame reaches onPreviewFrame after the camera is
            // released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            // Nulled so the next onResume opens the camera again.
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The buffer is laid out at the current preview size, so width and height are read from
        // the camera on each frame.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 starts with the Y plane, which is all the luminance source reads.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            String text = reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            GlobalInfo.get().setMacOrImei(text);
            // Released before finishing so no further frames are decoded while the screen closes.
            releaseCamera();
            finish();
        } catch (ReaderException e) {
            // No code in this frame: keep scanning.
        } finally {
            // Runs after success and failure alike, clearing what the reader kept from this
            // attempt.
            reader.reset();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so later startPreview calls do nothing until a new surface exists.
        this.holder = null;
    }
}
