/*
 * Stand-in for the Tongdun fraud-detection SDK (FMAgent under its obfuscated name a_2, not served
 * by Maven Central). a(Context, boolean) starts it; a() gives the device "black box" string the
 * app uploads. Here the black box is the SHA-1 hex digest of the device's ANDROID_ID and the
 * package name, taken at start: stable for one device and app, different across devices. Before
 * a(Context, boolean) has run, a() returns null (nothing collected yet).
 */
package cn.fraudmetrix.android;

import android.content.Context;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class a_2 {

    private static volatile String blackBox;

    private a_2() {
    }

    public static void a(Context context, boolean production) {
        String androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        String source = (androidId == null ? "" : androidId) + "/" + context.getPackageName();
        blackBox = sha1Hex(source);
    }

    public static String a() {
        return blackBox;
    }

    private static String sha1Hex(String text) {
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        byte[] hash = digest.digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            hex.append(Character.forDigit((b >> 4) & 0xf, 16));
            hex.append(Character.forDigit(b & 0xf, 16));
        }
        return hex.toString();
    }
}
