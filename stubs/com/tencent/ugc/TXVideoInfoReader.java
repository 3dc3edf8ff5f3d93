// Stand-in for the Tencent UGC SDK (not served by Maven Central): reads a local video's basic info
// with the platform MediaExtractor. Values it can't read stay 0 (callers fall back to defaults).
package com.tencent.ugc;

import android.media.MediaExtractor;
import android.media.MediaFormat;

public class TXVideoInfoReader {
    private static TXVideoInfoReader instance;

    public static synchronized TXVideoInfoReader getInstance() {
        if (instance == null) {
            instance = new TXVideoInfoReader();
        }
        return instance;
    }

    /**
     * This fills only width, height, frame rate, duration and audio sample rate; the SDK's reader
     * also reports a cover image, file size and bitrate.
     */
    public TXVideoEditConstants.TXVideoInfo getVideoFileInfo(String path) {
        TXVideoEditConstants.TXVideoInfo info = new TXVideoEditConstants.TXVideoInfo();
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime == null) {
                    continue;
                }
                if (mime.startsWith("video/")) {
                    info.width = getInt(format, MediaFormat.KEY_WIDTH);
                    info.height = getInt(format, MediaFormat.KEY_HEIGHT);
                    info.fps = getFrameRate(format);
                    if (format.containsKey(MediaFormat.KEY_DURATION)) {
                        info.duration = format.getLong(MediaFormat.KEY_DURATION) / 1000;
                    }
                } else if (mime.startsWith("audio/")) {
                    info.audioSampleRate = getInt(format, MediaFormat.KEY_SAMPLE_RATE);
                }
            }
        } catch (Exception e) {
            // unreadable file: the zero values are returned
        } finally {
            extractor.release();
        }
        return info;
    }

    private static float getFrameRate(MediaFormat format) {
        if (!format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
            return 0;
        }
        try {
            return format.getInteger(MediaFormat.KEY_FRAME_RATE);
        } catch (ClassCastException e) {
            return format.getFloat(MediaFormat.KEY_FRAME_RATE);
        }
    }

    private static int getInt(MediaFormat format, String key) {
        return format.containsKey(key) ? format.getInteger(key) : 0;
    }
}
