/*
 * Packs a YUV_420_888 image into one byte array in I420, NV12 or NV21 layout, and turns NV21 bytes
 * into ARGB_8888 ints. Packing walks each plane row by row through its strides. The conversion
 * uses integer fixed-point arithmetic and keeps no state.
 */
package com.tang.meetingsdk.utils;

import android.media.Image;

import java.nio.ByteBuffer;

/**
 * Conversions of captured YUV_420_888 frames.
 */
public class ImageUtil {
    /** Planar Y, then U, then V (I420). */
    public static final int YUV420P = 0;
    /** Y, then interleaved U and V (NV12). */
    public static final int YUV420SP = 1;
    /** Y, then interleaved V and U (NV21). */
    public static final int NV21 = 2;

    /**
     * Copies the image's three planes into one buffer laid out as the given type, honouring each
     * plane's row and pixel stride.
     */
    public static byte[] getBytesFromImageAsType(Image image, int type) {
        int width = image.getWidth();
        int height = image.getHeight();
        Image.Plane[] planes = image.getPlanes();
        // Luma takes width*height bytes and each chroma plane a quarter of that, so 640x480 gives
        // 307200 + 2*76800 = 460800 bytes.
        byte[] out = new byte[width * height * 3 / 2];
        int ySize = width * height;
        int chromaWidth = width / 2;
        int chromaHeight = height / 2;
        for (int p = 0; p < planes.length; p++) {
            ByteBuffer buffer = planes[p].getBuffer();
            int rowStride = planes[p].getRowStride();
            int pixelStride = planes[p].getPixelStride();
            int w = p == 0 ? width : chromaWidth;
            int h = p == 0 ? height : chromaHeight;
            byte[] row = new byte[rowStride];
            for (int y = 0; y < h; y++) {
                int rowStart = y * rowStride;
                // A plane's last row can be shorter than rowStride, so the copy stops at the
                // buffer's end. A length of zero or less means the plane is used up, and the
                // remaining rows are skipped.
                int length = Math.min(rowStride, buffer.capacity() - rowStart);
                if (length <= 0) {
                    break;
                }
                buffer.position(rowStart);
                buffer.get(row, 0, length);
                for (int x = 0; x < w; x++) {
                    // With a pixelStride of 2, pixel x=3 is read from byte 6 of the row instead of
                    // byte 3.
                    int index = x * pixelStride;
                    if (index >= length) {
                        break;
                    }
                    byte value = row[index];
                    if (p == 0) {
                        out[y * width + x] = value;
                    } else if (type == YUV420P) {
                        // I420 puts U right after luma and V one chroma plane further on.
                        int base = ySize + (p == 1 ? 0 : chromaWidth * chromaHeight);
                        out[base + y * chromaWidth + x] = value;
                    } else {
                        // Every type other than YUV420P lands here. Interleaved chroma rows are
                        // width bytes long, and U comes first only for YUV420SP.
                        boolean first = (type == YUV420SP) == (p == 1);
                        out[ySize + y * width + x * 2 + (first ? 0 : 1)] = value;
                    }
                }
            }
        }
        return out;
    }

    /**
     * Converts an NV21 frame to ARGB_8888 pixels.
     */
    public static int[] decodeYUV420SP(byte[] yuv, int width, int height) {
        int frameSize = width * height;
        int[] rgb = new int[frameSize];
        for (int j = 0, yp = 0; j < height; j++) {
            // Each interleaved VU row serves two luma rows, so row j reads from frameSize +
            // (j/2)*width.
            int uvp = frameSize + (j >> 1) * width;
            int u = 0;
            int v = 0;
            for (int i = 0; i < width; i++, yp++) {
                int y = (0xff & yuv[yp]) - 16;
                if (y < 0) {
                    y = 0;
                }
                if ((i & 1) == 0) {
                    // NV21 stores V before U. The pair is read on even pixels and reused for the
                    // odd pixel after it.
                    v = (0xff & yuv[uvp++]) - 128;
                    u = (0xff & yuv[uvp++]) - 128;
                }
                // Luma and chroma are scaled by coefficients times 1024, so each channel is
                // clamped to 0..262143, which is 18 bits.
                int y1192 = 1192 * y;
                int r = y1192 + 1634 * v;
                int g = y1192 - 833 * v - 400 * u;
                int b = y1192 + 2066 * u;
                r = Math.max(0, Math.min(r, 262143));
                g = Math.max(0, Math.min(g, 262143));
                b = Math.max(0, Math.min(b, 262143));
                // The shifts take bits 10..17 of each channel: r<<6 moves them to 16..23, g>>2 to
                // 8..15 and b>>10 to 0..7. Alpha is fixed at 255.
                rgb[yp] = 0xff000000 | ((r << 6) & 0xff0000) | ((g >> 2) & 0xff00) | ((b >> 10) & 0xff);
            }
        }
        return rgb;
    }
}
