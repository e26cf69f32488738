package app.core;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import logging.Logger;

/**
 * Tells whether the app was signed with the in-house certificate, which unlocks the in-house
 * features.
 */
public final class SignatureChecker {
    /**
     * SHA-256 of the in-house signing certificate, in hex. No in-house key or certificate is
     * shipped with this source, so the value is left empty: no certificate's digest equals it and
     * the check never passes. Nothing may bypass it.
     */
    public static final String IN_HOUSE_CERT_SHA256 = "";

    private SignatureChecker() {
    }

    /**
     * True only when one of the app's own signing certificates has the in-house digest.
     */
    public static boolean verifyInHouseSignature() {
        try {
            final var info = Globals.packageManager.getPackageInfo(Globals.appContext.getPackageName(),
                    PackageManager.GET_SIGNING_CERTIFICATES);
            if (info.signingInfo == null) {
                return false;
            }
            final MessageDigest digest = MessageDigest.getInstance("SHA-256");
            for (Signature signature : info.signingInfo.getApkContentsSigners()) {
                if (toHex(digest.digest(signature.toByteArray())).equals(IN_HOUSE_CERT_SHA256)) {
                    return true;
                }
            }
        }
        catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException e) {
            Logger.error(e);
        }
        return false;
    }

    public static String toHex(byte[] bytes) {
        final StringBuilder hex = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
