/*
 * Background job that re-encodes a Glide-loaded GIF into a new glide_copy file, scaling each frame
 * along the way. It decodes the drawable's raw bytes with Glide's StandardGifDecoder, feeds each
 * scaled frame and its delay to GifEncoder, and passes the finished file to the callback. The
 * callback gets the fallback file instead if the encoder cannot start, the first frame is too
 * wide, or the GIF has too many frames. A run that ends without throwing makes one onFileReady
 * call when a listener is set.
 */
package com.bramerix.android.keyboard.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.resource.gif.GifBitmapProvider;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * 把 gif 逐帧缩放后重新编码成一个新的 gif 文件
 */
final class GifEncodeTask implements Runnable {

    private final Context context;
    private final GifDrawable resource;
    private final GifFileUtils.FileCallback listener;
    private final File fallbackFile;

    GifEncodeTask(Context context, GifDrawable resource, GifFileUtils.FileCallback listener, File file) {
        this.context = context;
        this.resource = resource;
        this.listener = listener;
        this.fallbackFile = file;
    }

    @Override
    public void run() {
        // Decoded frames are drawn into bitmaps taken from Glide's shared bitmap pool.
        final GifBitmapProvider bitmapPool = new GifBitmapProvider(Glide.get(context).getBitmapPool());
        StandardGifDecoder gifDecoder = new StandardGifDecoder(bitmapPool);
        final ByteBuffer buffer = resource.getBuffer();
        final GifHeaderParser parser = new GifHeaderParser().setData(buffer);

        // The decoder needs the parsed header and the same buffer before it can advance.
        gifDecoder.setData(parser.parseHeader(), buffer);
        final GifEncoder encoder = new GifEncoder();
        final File gifFile = FileDirs.createGlideCopyFile(".gif");
        final boolean startOk = encoder.start(gifFile.getPath());
        if (!startOk) {
            if (listener != null) {
                listener.onFileReady(fallbackFile);
            }
            return;
        } else {
            encoder.repeat = 0;
            encoder.sample = 12;
        }

        final int frameCount = resource.getFrameCount();
        // advance must come before the first getNextFrame, which renders the frame at the
        // decoder's current position.
        gifDecoder.advance();
        Bitmap nextBitmap = gifDecoder.getNextFrame();
        // 太宽或帧数太多时直接使用原文件
        if (nextBitmap.getWidth() >= (nextBitmap.getHeight() * 1.85f) || frameCount > 30) {
            // The output was already started, so it is finished and its file deleted, leaving no
            // partial GIF in glide_copy.
            encoder.finish();
            gifFile.delete();
            if (listener != null) {
                listener.onFileReady(fallbackFile);
            }
            return;
        }

        for (int i = 0; i < frameCount; i++) {
            final Bitmap scaledBitmap = ScaledBitmapTransformation.scaleBitmap(Glide.get(context).getBitmapPool(), nextBitmap, true);
            final int width = scaledBitmap.getWidth();
            final int height = scaledBitmap.getHeight();

            // Only while the encoder reports it has not started is the size set, so the first
            // scaled frame fixes it. Non-positive sizes become 320 wide and 240 high.
            if (!encoder.started) {
                encoder.width = width;
                encoder.height = height;

                if (encoder.width <= 0) {
                    encoder.width = 320;
                }
                if (encoder.height <= 0) {
                    encoder.height = 240;
                }

                encoder.sizeSet = true;
            }

            final int frameDelay = gifDecoder.getNextDelay();
            // Decoder delays are in milliseconds and GIF delays in hundredths of a second, so 45
            // ms becomes 4.5 and rounds to 5.
            final float delayHundredths = frameDelay / 10f;
            encoder.delay = Math.round(delayHundredths);
            encoder.addFrame(scaledBitmap);

            gifDecoder.advance();
            nextBitmap = gifDecoder.getNextFrame();

            // The loop ends early when the decoder yields no further frame; otherwise it runs
            // frameCount times.
            if (nextBitmap != null) {
                continue;
            } else {
                break;
            }
        }
        encoder.finish();

        if (listener != null) {
            listener.onFileReady(gifFile);
        }
    }
}
