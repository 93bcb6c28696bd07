/* Stand-in for SVGAPlayer (not served by any registry), written from the app's callers.
 * SVGA animations are vector frames drawn by the library's renderer; this plain stand-in decodes
 * and draws nothing. */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads animations from the app's assets. The shared parser is reached as
 * {@code SVGAParser.Companion.shareParser()} and needs {@link #init(Context)} first.
 */
public class SVGAParser {

    public static final Companion Companion = new Companion();

    private static final SVGAParser SHARED = new SVGAParser();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Reports on the main thread: completion when the asset {@code name} exists, an error when it
     * does not (or {@link #init} was not called).
     */
    public void decodeFromAssets(final String name, final ParseCompletion callback) {
        boolean found = false;
        if (context != null) {
            try (InputStream in = context.getAssets().open(name)) {
                found = in != null;
            } catch (IOException e) {
                found = false;
            }
        }
        final boolean complete = found;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (complete) {
                    callback.onComplete(new SVGAVideoEntity(name));
                } else {
                    callback.onError();
                }
            }
        });
    }

    /**
     * The shared parser.
     */
    public static final class Companion {

        private Companion() {
        }

        public SVGAParser shareParser() {
            return SHARED;
        }
    }

    /**
     * Hears how decoding ended.
     */
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }
}
