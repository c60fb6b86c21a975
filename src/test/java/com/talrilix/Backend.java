package com.talrilix;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.rules.ExternalResource;

import java.util.concurrent.Callable;

import backend.BackendServer;

/**
 * Test rule: the replacement backend on a free port with the client pointed at it
 * (talrilix.server), and a wait that runs the main looper until a condition holds.
 */
public class Backend extends ExternalResource {
    public BackendServer server;

    @Override
    protected void before() {
        server = BackendServer.start(0);
        System.setProperty("talrilix.server", server.url());
    }

    @Override
    protected void after() {
        server.stop();
        System.clearProperty("talrilix.server");
        System.clearProperty("talrilix.location");
    }

    /** Runs the main looper for up to 8 s until the condition holds. */
    public static boolean waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 800; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }
}
