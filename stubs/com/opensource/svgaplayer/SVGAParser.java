// Plain stand-in for the SVGA player (a renderer). An .svga asset here is a placeholder text file of
// properties "frames" and "fps" (defaults 40 and 20); its vector content is not rendered. Like the
// library, the answer comes later on the main thread: onComplete, or onError when the asset is missing.
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Properties;

public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    /** Audio files of an animation: the stand-in plays no sound, so this is never called. */
    public interface PlayCallback {
        void onPlay(List<? extends File> list);
    }

    private final Context context;

    public SVGAParser(Context context) {
        this.context = context;
    }

    public void decodeFromAssets(String name, ParseCompletion callback, PlayCallback playCallback) {
        Handler main = new Handler(Looper.getMainLooper());
        Properties props = new Properties();
        // Read on the calling thread here, unlike the library's background parsing; only the
        // answer is posted.
        try (InputStream in = context.getAssets().open(name)) {
            props.load(in);
        } catch (IOException | RuntimeException e) {
            main.post(callback::onError);
            return;
        }
        SVGAVideoEntity entity = new SVGAVideoEntity(number(props, "frames", 40), number(props, "fps", 20));
        main.post(() -> callback.onComplete(entity));
    }

    private static int number(Properties props, String key, int def) {
        try {
            return Integer.parseInt(props.getProperty(key, "").trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
