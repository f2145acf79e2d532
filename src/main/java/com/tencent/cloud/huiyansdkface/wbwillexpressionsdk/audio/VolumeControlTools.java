package com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.audio;

import android.content.Context;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;

import com.tencent.cloud.huiyansdkface.tools.log.Logger;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class VolumeControlTools {

    public static void setVolume(Context context, float percent) {
        Logger.i("WbVolumeControlTools", "set Volume:" + percent);
        AudioManager manager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The cast truncates toward zero: with a maximum of 15 and percent 0.5, the product 7.5
        // becomes index 7. A percent of 1 gives the maximum index.
        int currentPosition = (int) (manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * percent);
        // Flag 0 sets the level without showing the system volume panel or playing a feedback
        // sound.
        manager.setStreamVolume(AudioManager.STREAM_MUSIC, currentPosition, 0);
        Logger.d("WbVolumeControlTools", "set volume finished.");
    }


    public static boolean isHeadsetConnected(Context context) {
        AudioManager manager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        boolean headOn;
        // AudioManager.getDevices exists from API 23 on. Older versions fall back to the per-route
        // state queries in the else branch.
        if (Build.VERSION.SDK_INT >= 23) {
            headOn = false;
            // Any wired, USB or Bluetooth output device counts as a headset.
            for (AudioDeviceInfo info : manager.getDevices(AudioManager.GET_DEVICES_OUTPUTS)) {
                int type = info.getType();
                if (type == AudioDeviceInfo.TYPE_WIRED_HEADPHONES
                        || type == AudioDeviceInfo.TYPE_WIRED_HEADSET
                        || type == AudioDeviceInfo.TYPE_USB_HEADSET
                        || type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
                        || type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP
                        || type == AudioDeviceInfo.TYPE_USB_DEVICE) {
                    headOn = true;
                    break;
                }
            }
        } else {
            headOn = manager.isWiredHeadsetOn() || manager.isBluetoothScoOn() || manager.isBluetoothA2dpOn();
        }
        return headOn;
    }

    public static float getCurrentVolume(Context context) {
        Logger.i("WbVolumeControlTools", "getCurrentVolume");
        AudioManager manager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        int max = manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int cur = manager.getStreamVolume(AudioManager.STREAM_MUSIC);
        Logger.d("WbVolumeControlTools", "cur=" + cur + ",max=" + max);
        // Fixed symbols so the formatted text always parses back as a float.
        DecimalFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        // Rounding is done through text. For example, cur 7 of max 15 is 0.4666…, which formats as
        // "0.47" and parses back as 0.47f.
        float percent = Float.parseFloat(format.format(cur / (float) max));
        Logger.d("WbVolumeControlTools", "percent=" + percent);
        return percent;
    }
}
