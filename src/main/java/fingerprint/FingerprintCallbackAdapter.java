/*
 * Adapts the platform fingerprint authentication callback to the helper's own AuthCallback.
 * Errors, failures and help messages pass straight through, and a success result's crypto object
 * is repackaged into a CryptoObjectHolder.
 */
package fingerprint;

import android.hardware.fingerprint.FingerprintManager;

/** Forwards platform fingerprint callbacks to a {@link FingerprintHelper.AuthCallback}. */
class FingerprintCallbackAdapter extends FingerprintManager.AuthenticationCallback {

    final FingerprintHelper.AuthCallback callback;

    FingerprintCallbackAdapter(FingerprintHelper.AuthCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        callback.onError(errorCode, errString);
    }

    @Override
    public void onAuthenticationFailed() {
        callback.onFailed();
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        callback.onHelp(helpMsgId, helpString);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        // Checks the cipher first, then the signature, then the MAC. The holder stays null when
        // the result carries no crypto object or none of the three is set, and onSuccess still
        // runs with that null holder.
        FingerprintManager.CryptoObject cryptoObject = result.getCryptoObject();
        FingerprintHelper.CryptoObjectHolder holder = null;
        if (cryptoObject != null) {
            if (cryptoObject.getCipher() != null) {
                holder = new FingerprintHelper.CryptoObjectHolder(cryptoObject.getCipher());
            } else if (cryptoObject.getSignature() != null) {
                holder = new FingerprintHelper.CryptoObjectHolder(cryptoObject.getSignature());
            } else if (cryptoObject.getMac() != null) {
                holder = new FingerprintHelper.CryptoObjectHolder(cryptoObject.getMac());
            }
        }
        callback.onSuccess(new FingerprintHelper.AuthResult(holder));
    }
}
