package app.core;

import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.samsung.gpuwatchapp.GeneralSettingsManager$FeatureMode;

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
     * A passing check turns the in-house mode on and saves it. True only when it did so now, so
     * the caller rebuilds its screens once.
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
                    if (Globals.settings.getFeatureMode() == GeneralSettingsManager$FeatureMode.InHouse) {
                        return false;
                    }
                    Globals.settings.setFeatureMode(GeneralSettingsManager$FeatureMode.InHouse);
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
