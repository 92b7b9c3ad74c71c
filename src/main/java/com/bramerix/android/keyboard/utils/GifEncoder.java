package com.bramerix.android.keyboard.utils;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Writes an animated GIF, frame by frame: each frame's colours are reduced to a fixed palette of 256
 * (3 bits red, 3 green, 2 blue) and packed with GIF's LZW.
 */
public final class GifEncoder {

    /** Times to play the animation after the first (0: for ever), or -1 for once. */
    public int repeat = -1;
    /** Sampling step of the colour reduction in the classic encoders; the fixed palette reads every pixel. */
    public int sample = 10;
    /** Delay before the next frame, in hundredths of a second. */
    public int delay;
    public int width;
    public int height;
    public boolean sizeSet;
    public boolean started;
    private OutputStream out;

    public boolean start(String path) {
        try {
            out = new BufferedOutputStream(new FileOutputStream(path));
            out.write("GIF89a".getBytes("US-ASCII"));
            return true;
        } catch (IOException e) {
            out = null;
            return false;
        }
    }

    public boolean addFrame(Bitmap frame) {
        if (out == null || frame == null) {
            return false;
        }
        try {
            if (!started) {
                if (!sizeSet) {
                    width = frame.getWidth();
                    height = frame.getHeight();
                }
                writeScreen();
                started = true;
            }
            int[] pixels = new int[width * height];
            int w = Math.min(width, frame.getWidth());
            int h = Math.min(height, frame.getHeight());
            frame.getPixels(pixels, 0, width, 0, 0, w, h);
            byte[] indexed = new byte[pixels.length];
            for (int i = 0; i < pixels.length; i++) {
                int p = pixels[i];
                indexed[i] = (byte) ((p >> 16 & 0xe0) | (p >> 11 & 0x1c) | (p >> 6 & 0x03));
            }
            out.write(new byte[]{0x21, (byte) 0xf9, 4, 0});
            writeShort(delay);
            out.write(new byte[]{0, 0, 0x2c, 0, 0, 0, 0});
            writeShort(width);
            writeShort(height);
            out.write(0);
            writeLzw(indexed);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean finish() {
        if (out == null) {
            return false;
        }
        try {
            out.write(0x3b);
            out.close();
            return true;
        } catch (IOException e) {
            try {
                out.close();
            } catch (IOException ignored) {
            }
            return false;
        } finally {
            out = null;
            started = false;
        }
    }

    private void writeScreen() throws IOException {
        writeShort(width);
        writeShort(height);
        out.write(new byte[]{(byte) 0xf7, 0, 0});
        for (int i = 0; i < 256; i++) {
            out.write(new byte[]{(byte) ((i & 0xe0) * 255 / 0xe0), (byte) ((i << 3 & 0xe0) * 255 / 0xe0), (byte) ((i & 3) * 85)});
        }
        if (repeat >= 0) {
            out.write(new byte[]{0x21, (byte) 0xff, 11});
            out.write("NETSCAPE2.0".getBytes("US-ASCII"));
            out.write(new byte[]{3, 1});
            writeShort(repeat);
            out.write(0);
        }
    }

    private void writeShort(int value) throws IOException {
        out.write(value & 0xff);
        out.write(value >> 8 & 0xff);
    }

    /** The frame's indices as LZW codes of 9 to 12 bits, in sub-blocks of at most 255 bytes. */
    private void writeLzw(byte[] indexed) throws IOException {
        final int clear = 256;
        out.write(8);
        Bits bits = new Bits();
        Map<Integer, Integer> table = new HashMap<>();
        int next = clear + 2;
        int size = 9;
        bits.put(clear, size);
        int prefix = indexed[0] & 0xff;
        for (int i = 1; i < indexed.length; i++) {
            int c = indexed[i] & 0xff;
            Integer code = table.get(prefix << 8 | c);
            if (code != null) {
                prefix = code;
                continue;
            }
            bits.put(prefix, size);
            if (next < 4096) {
                table.put(prefix << 8 | c, next++);
                if (next > 1 << size && size < 12) {
                    size++;
                }
            } else {
                bits.put(clear, size);
                table.clear();
                next = clear + 2;
                size = 9;
            }
            prefix = c;
        }
        bits.put(prefix, size);
        if (next >= 1 << size && size < 12) {
            size++;
        }
        bits.put(clear + 1, size);
        bits.flush();
        out.write(0);
    }

    private final class Bits {
        private final byte[] block = new byte[255];
        private int count;
        private int buffer;
        private int used;

        void put(int code, int size) throws IOException {
            buffer |= code << used;
            used += size;
            while (used >= 8) {
                add(buffer & 0xff);
                buffer >>>= 8;
                used -= 8;
            }
        }

        void flush() throws IOException {
            if (used > 0) {
                add(buffer & 0xff);
            }
            if (count > 0) {
                out.write(count);
                out.write(block, 0, count);
                count = 0;
            }
        }

        private void add(int b) throws IOException {
            block[count++] = (byte) b;
            if (count == 255) {
                out.write(count);
                out.write(block, 0, count);
                count = 0;
            }
        }
    }
}
