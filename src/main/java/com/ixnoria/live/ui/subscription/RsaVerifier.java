/*
 * Checks a signature over a string using an RSA public key supplied as Base64 X.509 bytes.
 * verifyPurchase returns false when any input is empty, then builds the key with generatePublicKey
 * and passes it to verifySignature, which returns false for undecodable or non-matching
 * signatures.
 */
package com.ixnoria.live.ui.subscription;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public class RsaVerifier {

    public static boolean verifyPurchase(String base64PublicKey, String signedData,
                                         String signature) throws IOException {
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) ||
                TextUtils.isEmpty(signature)) {
            return false;
        }
        // A malformed key spec reaches the caller as IOException, while a missing RSA algorithm is
        // rethrown as a RuntimeException.
        PublicKey key = generatePublicKey(base64PublicKey);
        return verifySignature(key, signedData, signature);
    }

    public static PublicKey generatePublicKey(String encodedPublicKey) throws IOException {
        try {
            byte[] decodedKey = Base64.decode(encodedPublicKey, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA");
            return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeySpecException e) {
            String logError = "" + e;
            throw new IOException(logError);
        }
    }

    public static boolean verifySignature(PublicKey publicKey, String signedData, String signature) {
        byte[] signatureBytes;
        try {
            // Invalid Base64 in the signature yields false instead of an exception.
            signatureBytes = Base64.decode(signature, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return false;
        }

        Signature sig;
        try {
            sig = Signature.getInstance("");

            sig.initVerify(publicKey);

            // The data is encoded with the platform default charset, so these bytes must match
            // exactly what was signed.
            sig.update(signedData.getBytes());
            if (!sig.verify(signatureBytes)) {
                return false;
            }
            return true;
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (InvalidKeyException | SignatureException e) {
        }
        return false;
    }
}
