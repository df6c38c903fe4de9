/*
 * Runnable that hands a loaded license, or the error from loading it, to a callback that it
 * reaches only through a weak reference.
 */
package license.list;

import java.lang.ref.WeakReference;

import licenses.License;

class CallbackTask implements Runnable {
    final WeakReference<LicenseCache.LicenseCallback> owner;
    final License license;
    final Exception error;

    CallbackTask(final WeakReference<LicenseCache.LicenseCallback> owner, final License license, final Exception error) {
        this.owner = owner;
        this.license = license;
        this.error = error;
    }

    @Override
    public void run() {
        LicenseCache.LicenseCallback callback = owner.get();

        // A collected callback means no holder is waiting for the result any more, so the result
        // is dropped silently.
        if (callback != null)
            callback.onLicenseLoaded(license, error);
    }
}
