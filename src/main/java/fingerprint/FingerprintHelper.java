/*
 * Wraps the platform fingerprint manager so callers work with their own holder, callback and
 * cancellation types. Each public call looks the manager up again and treats a device without the
 * fingerprint feature as having no manager: the queries then return false and authenticate does
 * nothing. authenticate converts the holder into a platform crypto object and the cancellation
 * signal into its platform form. It hands results back through FingerprintCallbackAdapter.
 */
package fingerprint;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.os.Handler;

import java.security.Signature;

import javax.crypto.Cipher;
import javax.crypto.Mac;

/**
 * Thin wrapper over the platform {@link FingerprintManager}.
 */
@Deprecated
public class FingerprintHelper {
    private final Context context;

    private FingerprintHelper(Context context) {
        this.context = context;
    }

    public static FingerprintHelper getInstance(Context context) {
        // Creates a new instance on every call; nothing is cached.
        return new FingerprintHelper(context);
    }

    private static FingerprintManager getFingerprintManager(Context context) {
        FingerprintManager fingerprintManager = null;

        // Checking the system feature first means getSystemService is only called on devices that
        // report fingerprint support.
        if (context.getPackageManager().hasSystemFeature("android.hardware.fingerprint")) {
            fingerprintManager = context.getSystemService(FingerprintManager.class);
        }

        return fingerprintManager;
    }

    public void authenticate(CryptoObjectHolder cryptoObject,
                             int flags,
                             androidx.core.os.CancellationSignal cancel,
                             AuthCallback callback,
                             Handler handler) {
        FingerprintManager fingerprintManager = getFingerprintManager(context);

        // With no manager the callback is never invoked, so a caller waiting on it gets no answer.
        if (fingerprintManager != null) {
            // A null cancel argument passes a null signal to the platform call.
            CancellationSignal cancellationSignal = cancel != null ? ((CancellationSignal) cancel.getCancellationSignalObject()) : null;
            // Uses the same cipher, then signature, then MAC order as the adapter uses on the way
            // back; a holder with none of them set is passed as no crypto object.
            FingerprintManager.CryptoObject oldObject = null;
            if (cryptoObject != null) {
                if (cryptoObject.getCipher() != null) {
                    oldObject = new FingerprintManager.CryptoObject(cryptoObject.getCipher());
                } else if (cryptoObject.getSignature() != null) {
                    oldObject = new FingerprintManager.CryptoObject(cryptoObject.getSignature());
                } else if (cryptoObject.getMac() != null) {
                    oldObject = new FingerprintManager.CryptoObject(cryptoObject.getMac());
                }
            }

            fingerprintManager.authenticate(oldObject,
                    cancellationSignal,
                    flags,
                    new FingerprintCallbackAdapter(callback),
                    handler);
        }

    }

    public boolean hasEnrolledFingerprints() {
        FingerprintManager fingerprintManager = getFingerprintManager(context);
        // Short-circuits to false when the feature is missing, and isHardwareDetected does the
        // same.
        return fingerprintManager != null && fingerprintManager.hasEnrolledFingerprints();
    }

    public boolean isHardwareDetected() {
        FingerprintManager fingerprintManager = getFingerprintManager(context);
        return fingerprintManager != null && fingerprintManager.isHardwareDetected();
    }


    /**
     * Has one method for each of the four platform callback methods.
     */
    public abstract static class AuthCallback {

        public abstract void onError(int errorCode, CharSequence errString);

        public abstract void onFailed();

        public abstract void onHelp(int helpCode, CharSequence helpString);

        public abstract void onSuccess(AuthResult result);
    }

    public static final class AuthResult {

        private final CryptoObjectHolder cryptoObject;

        public AuthResult(CryptoObjectHolder object) {
            this.cryptoObject = object;
        }

        public CryptoObjectHolder getCryptoObject() {
            return this.cryptoObject;
        }
    }

    /**
     * Each constructor sets one of the three fields and nulls the other two, so at most one getter
     * returns non-null.
     */
    public static class CryptoObjectHolder {

        private final Cipher cipher;
        private final Signature signature;
        private final Mac mac;

        public CryptoObjectHolder(Cipher cipher) {
            this.cipher = cipher;
            this.signature = null;
            this.mac = null;
        }

        public CryptoObjectHolder(Signature signature) {
            this.signature = signature;
            this.cipher = null;
            this.mac = null;
        }

        public CryptoObjectHolder(Mac mac) {
            this.mac = mac;
            this.cipher = null;
            this.signature = null;
        }

        public Cipher getCipher() {
            return cipher;
        }

        public Mac getMac() {
            return mac;
        }

        public Signature getSignature() {
            return signature;
        }
    }
}
