/*
 * Wraps PCM bytes gathered in the public pcmStream into a WAV file and returns it as a base64
 * string. The constructor only stores the EncodeParams, whose sampleRate goes into the header. The
 * caller must assign and fill pcmStream before calling toWavBase64.
 */
package com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.media;

import android.util.Base64;

import com.tencent.cloud.huiyansdkface.tools.log.Logger;

import java.io.ByteArrayOutputStream;

public final class PcmWavEncoder {
    public ByteArrayOutputStream pcmStream;

    private EncodeParams params;

    private boolean writeHeader;

    public PcmWavEncoder(EncodeParams encodeParams) {
        this.writeHeader = true;
        this.params = encodeParams;
    }

    public final String toWavBase64() {
        // A missing stream yields an empty string rather than an exception, the same result as a
        // header failure.
        if (this.pcmStream == null) {
            Logger.error("PcmAudioDataCallback", "fos already finished!");
            return "";
        }
        byte[] pcmData = this.pcmStream.toByteArray();
        int length = pcmData.length;
        // The output is the PCM plus a 44-byte header: one second of default audio is 32000 bytes
        // of PCM, giving 32044, and that total is written into the header's size field.
        int totalLength = length + 44;
        byte[] wavData = new byte[totalLength];
        if (this.writeHeader) {
            try {
                int sampleRate = this.params.sampleRate;
                // With the default 16000 Hz this is 16000 * 16 * 1 / 8 = 32000, which goes into the
                // header's byte-rate field.
                int byteRate = sampleRate * 16 * 1 / 8;
                // 44-byte RIFF/WAVE header: PCM, mono, 16 bit, followed by the raw samples
                System.arraycopy(new byte[]{82, 73, 70, 70, (byte) ((totalLength >> 0) & 255), (byte) ((totalLength >> 8) & 255), (byte) ((totalLength >> 16) & 255), (byte) ((totalLength >> 24) & 255), 87, 65, 86, 69, 102, 109, 116, 32, 16, 0, 0, 0, 1, 0, 1, 0, (byte) ((sampleRate >> 0) & 255), (byte) ((sampleRate >> 8) & 255), (byte) ((sampleRate >> 16) & 255), (byte) ((sampleRate >> 24) & 255), (byte) ((byteRate >> 0) & 255), (byte) ((byteRate >> 8) & 255), (byte) ((byteRate >> 16) & 255), (byte) ((byteRate >> 24) & 255), 2, 0, 16, 0, 100, 97, 116, 97, (byte) ((length >> 0) & 255), (byte) ((length >> 8) & 255), (byte) ((length >> 16) & 255), (byte) ((length >> 24) & 255)}, 0, wavData, 0, 44);
                // Samples are copied unchanged after the header, so the PCM must already be 16-bit
                // mono to match it.
                System.arraycopy(pcmData, 0, wavData, 44, pcmData.length);
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
        return Base64.encodeToString(wavData, 2);
    }
}
