/*
 * Feeds generated camera frames to the scanning screens under Robolectric and checks what each
 * scan fills in. frame draws a zxing-encoded code on a white square and turns it on its side as a
 * camera hands it over, and preview keeps offering that frame to CameraManager until a condition
 * holds. One test scans an SN into the machine filter's field; the other opens the agent library's
 * capture screen with a merchant code and checks that the scanned plate is resolved through the
 * shared stub server.
 */
package com.obvetor.zhongfuwallet.activity.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.SurfaceView;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.camera.CameraManager;
import com.google.zxing.common.BitMatrix;
import com.melneria.agentlibrary.activity.CaptureActivity;
import com.melneria.agentlibrary.utils.prefer.SharePerfenceProvider;
import com.obvetor.zhongfuwallet.App;
import com.obvetor.zhongfuwallet.BackEnd;
import com.obvetor.zhongfuwallet.R;
import com.obvetor.zhongfuwallet.TitleBars;
import com.obvetor.zhongfuwallet.Rows;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Scanning: camera frames decoded by zxing fill the SN field that asked; a merchant's QR plate resolves on the back end. */
@RunWith(RobolectricTestRunner.class)
public class ScanTest {
    /**
     * Frames are square, 600 by 600, with one luminance byte per pixel.
     */
    private static final int SIDE = 600;
    private static StubServer server;
    private Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackEnd.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Camera permission is granted before each test, since both scanning screens use the
        // camera.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
    }

    /**
     * A camera preview frame (its luminance plane) with the code in the middle, on its side as the
     * camera hands it over: the decoder turns each frame a quarter clockwise before reading it.
     */
    static byte[] frame(BarcodeFormat format, String text) throws Exception {
        byte[] upright = new byte[SIDE * SIDE];
        // 255 is white luminance; the code's dark modules are written as 0.
        Arrays.fill(upright, (byte) 255);
        if (text != null) {
            // A QR code is asked for at 320 by 320, a barcode at 320 by 120.
            BitMatrix code = new MultiFormatWriter().encode(text, format, 320, format == BarcodeFormat.QR_CODE ? 320 : 120);
            // Centred on the square: a 320-wide code gets left = (600 - 320) / 2 = 140.
            int left = (SIDE - code.getWidth()) / 2;
            int top = (SIDE - code.getHeight()) / 2;
            for (int y = 0; y < code.getHeight(); y++) {
                for (int x = 0; x < code.getWidth(); x++) {
                    if (code.get(x, y)) upright[(top + y) * SIDE + left + x] = 0;
                }
            }
        }
        byte[] frame = new byte[SIDE * SIDE];
        for (int r = 0; r < SIDE; r++) {
            // Pixel (r, c) moves to row 599 - c, column r, a quarter turn anticlockwise: upright
            // (0, 0) lands at (599, 0), and the decoder's clockwise turn brings it back.
            for (int c = 0; c < SIDE; c++) frame[(SIDE - 1 - c) * SIDE + r] = upright[r * SIDE + c];
        }
        return frame;
    }

    /** The camera's preview: it offers the frame over and over, the decoder takes one each time it asks. */
    static void preview(byte[] frame, BooleanSupplier until) throws InterruptedException {
        BackEnd.await(() -> {
            // Each poll of the wait offers the frame once more, the way a running preview keeps
            // sending frames.
            CameraManager.get().onPreviewFrame(frame, SIDE, SIDE);
            return until.getAsBoolean();
        });
    }

    @Test
    public void aScannedSnFillsTheFilterFieldAndAFrameWithoutCodeLeavesItAsItWas() throws Exception {
        EquipmentManagementActivity machines = MachineTest.machines();
        Rows.click(TitleBars.rightView(machines));
        ScreeningmachineActivity filter = App.next(machines);
        EditText start = filter.findViewById(R.id.et_sn_code_start);
        start.setText("MP1");
        Rows.click(filter.findViewById(R.id.btn_scan_start));
        BarcodeActivity barcode = App.next(filter);
        Rows.click(barcode.findViewById(R.id.left_button));
        assertTrue(BarcodeActivity.flashlightOn);

        // 1.5 seconds of frames with no code must neither close the scanner nor change the field.
        long until = System.currentTimeMillis() + 1500;
        preview(frame(null, null), () -> System.currentTimeMillis() > until);
        assertFalse(barcode.isFinishing());
        assertEquals("MP1", start.getText().toString());

        // The CODE_128 frame closes the scanner, and its text is then delivered to the filter,
        // replacing MP1.
        preview(frame(BarcodeFormat.CODE_128, "MP10000002"), barcode::isFinishing);
        MachineTest.returnResult(barcode, filter);
        assertEquals("MP10000002", start.getText().toString());
    }

    @Test
    public void aMerchantsQrPlateResolvesThroughTheBackEnd() throws Exception {
        BackEnd.loginAs(server, "1001");
        // a silent phone: the screen plays no beep
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        // the library's message server is the stand-in (its preference, kept by the library across test applications)
        SharePerfenceProvider.getInstance(app).writePrefs("prefes_available_msg", server.msgBaseUrl());
        // Opens the library's capture screen directly, with upIntoType 2 and the merchant code the
        // plate is for.
        Intent intent = new Intent(app, CaptureActivity.class).putExtra("upIntoType", "2").putExtra("merchantCode", "84833015812A001");
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
        // Calls surfaceCreated by hand with the preview's holder, so the screen goes through its
        // surface-ready step before any frame is offered.
        capture.surfaceCreated(((SurfaceView) capture.findViewById(com.melneria.agentlibrary.R.id.preview_view)).getHolder());

        preview(frame(BarcodeFormat.QR_CODE, "https://plate.example/q/PL10000001"), capture::isFinishing);
        BackEnd.await(capture::isFinishing);
        // The screen closes with result code 100 and the plate code resolved by the back end,
        // which differs from the scanned text.
        assertEquals(100, shadowOf(capture).getResultCode());
        assertEquals("QRC10000001", shadowOf(capture).getResultIntent().getStringExtra("one_qrcode"));
    }
}
