/*
 * Stand-in for the Tingyun/NetworkBench APM agent (not served by Maven Central): its
 * BitmapFactory wrappers. Each call hands straight to android.graphics.BitmapFactory, so the
 * result (null when nothing decodes) and any exception are the platform's own.
 */
package com.networkbench.agent.impl.instrumentation;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public final class NBSBitmapFactoryInstrumentation {

    private NBSBitmapFactoryInstrumentation() {
    }

    public static Bitmap decodeResource(Resources res, int id) {
        return BitmapFactory.decodeResource(res, id);
    }

    public static Bitmap decodeStream(InputStream stream) {
        return BitmapFactory.decodeStream(stream);
    }
}
