/*
 * Loads license text on one shared background thread and keeps up to 25 results in memory, posting
 * each result to the main thread. While loading, the callback is held weakly, so a view holder
 * that goes away is not kept alive. Results already at hand are delivered synchronously on the
 * calling thread.
 */
package license.list;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import androidx.lifecycle.AndroidViewModel;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import licenses.Library;
import licenses.License;

public final class LicenseCache extends AndroidViewModel {
    /**
     * Static, so every instance shares the single thread and loads run one after another.
     */
    private static final Executor executor = Executors.newSingleThreadExecutor();
    private final LruCache<Library, License> cache = new LruCache<>(25);

    public LicenseCache(final Application application) {super(application);}


    public void requestLicense(final Library license, final LicenseCallback callback) {
        if (license.isLoaded()) {
            final License cached = license.getLicense();
            callback.onLicenseLoaded(cached, null);
        }

        final WeakReference<LicenseCallback> callbackRef = new WeakReference<>(callback);
        License cached = cache.get(license);

        if (cached == null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The load target is a file under the app cache directory, nested first by
                        // author and then by name.
                        license.load(new File(getApplication().getCacheDir(), "license-adapter-cache" + File.separator + license.getAuthor() + File.separator + license.getName()));
                        License loaded = license.getLicense();
                        cache.put(license, loaded);
                        new Handler(Looper.getMainLooper()).post(new CallbackTask(callbackRef, loaded, null));
                    } catch (Exception e) {
                        License loaded = license.getLicense();
                        new Handler(Looper.getMainLooper()).post(new CallbackTask(callbackRef, loaded, e));
                    }
                }
            });
        } else
            callback.onLicenseLoaded(cached, null);
    }

    public interface LicenseCallback {
        void onLicenseLoaded(final License content, final Exception error);
    }
}
