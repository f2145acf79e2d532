/*
 * Builds a FrameLayout that stacks the preview surface, the viewfinder and the optional overlay,
 * and ties the camera to the fragment's resume and pause. onResume opens the camera on the preview
 * surface and only then creates the CaptureActivityHandler. onPause stops that handler before it
 * closes the camera. The overlay id is read only in onCreateView, so it has to be set before the
 * view is made.
 */
package com.obvetor.zhongfuwallet.scanning.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.google.zxing.Result;
import com.google.zxing.camera.CameraManager;
import com.google.zxing.view.ViewfinderView;
import com.obvetor.zhongfuwallet.decoding.CaptureActivityHandler;

import java.io.IOException;

/**
 * The scanner a screen embeds: the camera preview with the viewfinder and the screen's own overlay
 * layout; while shown it decodes the camera's frames and hands the first code found to the
 * ScanResultListener. A camera that can't be opened ends the scan as a cancel.
 */
public class ScanFragment extends Fragment implements CaptureActivity {
    private CaptureActivityHandler handler;
    private ScanHelper.ScanResultListener scanResultListener;
    private SurfaceView previewView;
    private int overlayLayoutId;

    public void setScanResultListener(ScanHelper.ScanResultListener scanResultListener) {
        this.scanResultListener = scanResultListener;
    }

    void setOverlayLayoutId(int overlayLayoutId) {
        this.overlayLayoutId = overlayLayoutId;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        previewView = new SurfaceView(inflater.getContext());
        root.addView(previewView);
        // Children added later draw on top, so the overlay covers the viewfinder.
        root.addView(new ViewfinderView(inflater.getContext(), null));
        // An id of 0 means no overlay is added.
        if (overlayLayoutId != 0) {
            inflater.inflate(overlayLayoutId, root, true);
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        CameraManager.init(requireContext());
        try {
            CameraManager.get().openDriver(previewView.getHolder());
        } catch (IOException | RuntimeException e) {
            if (scanResultListener != null) {
                scanResultListener.onCancel();
            }
            return;
        }
        // onPause clears the handler, so every resume that follows a pause builds a new one.
        if (handler == null) {
            handler = new CaptureActivityHandler(this, null, null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        // This runs on every pause, including one after opening failed in onResume.
        CameraManager.get().closeDriver();
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public void handleDecode(Result result, Bitmap barcode) {
        if (scanResultListener != null) {
            // The text is trimmed before it reaches the listener; with no listener set, the result
            // is dropped.
            scanResultListener.onResult(barcode, result.getText().trim());
        }
    }
}
