/*
 * Rotates a frame laid out as a width*height luma plane followed by height/2 rows of interleaved
 * two-byte chroma pairs. Each method returns a new array of the same size with width and height
 * swapped.
 */
package com.tencent.cloud.huiyansdkface.wbwillexpressionsdk.media;

public final class YuvRotator {
    /**
     * Clockwise: each source column, read from the bottom row up, becomes an output row; for width
     * 4 and height 2 the first output row is source[4], source[0]. Chroma is filled from the
     * array's end backwards, taking column pairs from the right and keeping each pair's byte
     * order.
     */
    public static byte[] rotateYuv90(byte[] source, int width, int height) {
        int frameSize = width * height;
        int outSize = (frameSize * 3) / 2;
        byte[] rotated = new byte[outSize];
        int out = 0;
        for (int x = 0; x < width; x++) {
            int y = height - 1;
            while (y >= 0) {
                rotated[out] = source[(y * width) + x];
                y--;
                out++;
            }
        }
        int uvOut = outSize - 1;
        for (int x = width - 1; x > 0; x -= 2) {
            for (int y = 0; y < height / 2; y++) {
                int rowStart = (y * width) + frameSize;
                int next = uvOut - 1;
                rotated[uvOut] = source[rowStart + x];
                uvOut = next - 1;
                rotated[next] = source[rowStart + (x - 1)];
            }
        }
        return rotated;
    }

    /**
     * The opposite turn: columns go from the rightmost, each read top to bottom, and chroma pairs
     * from the right are written forward. Both methods step chroma columns by two from width-1
     * down to 1, so width must be even.
     */
    public static byte[] rotateYuv270(byte[] source, int width, int height) {
        int frameSize = width * height;
        byte[] rotated = new byte[(frameSize * 3) / 2];
        int halfHeight = height >> 1;
        int column = width - 1;
        int out = 0;
        for (int x = column; x >= 0; x--) {
            for (int y = 0; y < height; y++) {
                rotated[out] = source[(y * width) + x];
                out++;
            }
        }
        for (; column > 0; column -= 2) {
            for (int y = 0; y < halfHeight; y++) {
                int next = out + 1;
                int index = (y * width) + frameSize + column;
                rotated[out] = source[index - 1];
                out = next + 1;
                rotated[next] = source[index];
            }
        }
        return rotated;
    }
}
