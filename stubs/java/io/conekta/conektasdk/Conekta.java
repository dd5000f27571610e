/*
 * Stand-in for the Conekta Android SDK (io.conekta:conektasdk), a billing service that cannot be
 * had here: only the members the app calls. Tokens are declined (no token id) unless a test sets
 * approveCards. The tokens issued as paid stand for Conekta's side: the backend stand-in charges
 * a token through charge(), which accepts each paid token once.
 */
package io.conekta.conektasdk;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class Conekta {
    /** Only tests set this, to see the paid path; every app path leaves it false (declined). */
    public static boolean approveCards = false;

    private static String publicKey;
    private static String deviceFingerprint;
    private static final Set<String> paidTokens = new HashSet<>();

    public static void setPublicKey(String key) {
        publicKey = key;
    }

    static String getPublicKey() {
        return publicKey;
    }

    /** Conekta fingerprints the device for its fraud checks before a token is made. */
    public static void collectDevice(Activity activity) {
        deviceFingerprint = UUID.randomUUID().toString().replace("-", "");
    }

    static String getDeviceFingerprint() {
        return deviceFingerprint;
    }

    static synchronized String issuePaidToken() {
        String id = "tok_" + UUID.randomUUID().toString().replace("-", "").substring(0, 17);
        paidTokens.add(id);
        return id;
    }

    /** Charges a token: true once for a token issued as paid, false for any other. */
    public static synchronized boolean charge(String tokenId) {
        return paidTokens.remove(tokenId);
    }
}
