package android.support.v7.graphics;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Stand-in for the support palette library (palette-v7 is not served): finds a bitmap's dominant
 * colour, the most common colour once each channel is cut to 5 bits, averaged over its pixels.
 */
public final class Palette {

    private final Swatch dominant;

    private Palette(Swatch dominant) {
        this.dominant = dominant;
    }

    public static Builder from(Bitmap bitmap) {
        return new Builder(bitmap);
    }

    public Swatch getDominantSwatch() {
        return dominant;
    }

    public static final class Builder {
        private final Bitmap bitmap;

        Builder(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Palette generate() {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            int[] count = new int[1 << 15];
            long[][] sum = new long[1 << 15][3];
            int best = -1;
            for (int pixel : pixels) {
                if (Color.alpha(pixel) < 128) {
                    continue;
                }
                int r = Color.red(pixel), g = Color.green(pixel), b = Color.blue(pixel);
                int box = (r >> 3) << 10 | (g >> 3) << 5 | b >> 3;
                count[box]++;
                sum[box][0] += r;
                sum[box][1] += g;
                sum[box][2] += b;
                if (best < 0 || count[box] > count[best]) {
                    best = box;
                }
            }
            if (best < 0) {
                return new Palette(null);
            }
            int n = count[best];
            return new Palette(new Swatch(Color.rgb((int) (sum[best][0] / n), (int) (sum[best][1] / n), (int) (sum[best][2] / n))));
        }
    }

    public static final class Swatch {
        private final int rgb;

        Swatch(int rgb) {
            this.rgb = rgb;
        }

        public int getRgb() {
            return rgb;
        }
    }
}
