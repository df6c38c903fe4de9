/*
 * Timber tree that forwards warn, error and assert entries to Firebase Crashlytics as log lines.
 * Any throwable attached to such an entry is also recorded as an exception.
 */
package logging2

import android.util.Log
import com.google.firebase.FirebaseApp
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashlyticsTree : Timber.Tree() {
    override fun log(
        priority: Int,
        tag: String?,
        message: String,
        t: Throwable?
    ) {
        // Only warnings and more severe entries are reported
        if(priority == Log.WARN || priority == Log.ASSERT || priority == Log.ERROR) {
            // The component is looked up on the default Firebase app at every call, and a missing
            // one ends in an exception.
            val firebaseCrashlytics = FirebaseApp.getInstance().get(
                FirebaseCrashlytics::class.java)
                ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
            // A null tag appears as the text "null".
            firebaseCrashlytics.log("$tag $message")
            t?.let {
                firebaseCrashlytics.recordException(it)
            }
        }
    }
}
