/*
 * Process-wide logger that writes to android.util.Log under the tag FirebasePerformance at debug,
 * error, info and warn levels. Every method checks the enabled flag first and does nothing when it
 * is false. False is the starting value, so output appears only after setEnabled(true).
 */
package performance;

import android.util.Log;

import java.util.Locale;
import java.util.Objects;

public class FirebasePerformanceLogger {

    /**
     * Volatile so that the double-checked creation in getInstance publishes a fully built logger
     * to other threads.
     */
    private static volatile FirebasePerformanceLogger instance;

    /**
     * Taken from ConfigResolver.getInstance, which never returns null, so the requireNonNull
     * checks in the log methods always pass.
     */
    private final ConfigResolver configResolver;

    private boolean enabled = false;

    private FirebasePerformanceLogger() {
        this.configResolver = ConfigResolver.getInstance();
    }

    public static FirebasePerformanceLogger getInstance() {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both saw null from
            // building two loggers.
            synchronized (FirebasePerformanceLogger.class) {
                if (instance == null) {
                    instance = new FirebasePerformanceLogger();
                }
            }
        }
        return instance;
    }

    public void debug(String message) {
        if (this.enabled) {
            Objects.requireNonNull(this.configResolver);
            Log.d("FirebasePerformance", message);
        }
    }

    public void debugFormat(String format, Object... args) {
        if (this.enabled) {
            ConfigResolver configResolver = this.configResolver;
            // Formatting uses Locale.ENGLISH, so output does not follow the device locale; for
            // example, "%.2f" of 1.5 gives "1.50" even where the default locale uses a decimal
            // comma. The format runs only when logging is enabled.
            String message = String.format(Locale.ENGLISH, format, args);
            Objects.requireNonNull(configResolver);
            Log.d("FirebasePerformance", message);
        }
    }

    public void error(String message) {
        if (this.enabled) {
            Objects.requireNonNull(this.configResolver);
            Log.e("FirebasePerformance", message);
        }
    }

    public void errorFormat(String format, Object... args) {
        if (this.enabled) {
            ConfigResolver configResolver = this.configResolver;
            String message = String.format(Locale.ENGLISH, format, args);
            Objects.requireNonNull(configResolver);
            Log.e("FirebasePerformance", message);
        }
    }

    public void info(String message) {
        if (this.enabled) {
            Objects.requireNonNull(this.configResolver);
            Log.i("FirebasePerformance", message);
        }
    }

    public void infoFormat(String format, Object... args) {
        if (this.enabled) {
            ConfigResolver configResolver = this.configResolver;
            String message = String.format(Locale.ENGLISH, format, args);
            Objects.requireNonNull(configResolver);
            Log.i("FirebasePerformance", message);
        }
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Takes effect on the next log call; a message passed while logging is disabled is dropped,
     * not queued.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void warn(String message) {
        if (this.enabled) {
            Objects.requireNonNull(this.configResolver);
            Log.w("FirebasePerformance", message);
        }
    }

    public void warnFormat(String format, Object... args) {
        if (this.enabled) {
            ConfigResolver configResolver = this.configResolver;
            String message = String.format(Locale.ENGLISH, format, args);
            Objects.requireNonNull(configResolver);
            Log.w("FirebasePerformance", message);
        }
    }
}
