package logging2

import android.util.Log
import com.google.firebase.FirebaseApp
import f3.f_2

class CrashlyticsTree : Ac.a_2.b_2() {
    override fun f(
        priority: Int,
        tag: String?,
        message: String,
        t: Throwable?
    ) {
        // Only warnings and more severe entries are reported
        if(priority == Log.WARN || priority == Log.ASSERT || priority == Log.ERROR) {
            // Throws instead of skipping the entry when the default FirebaseApp lacks this
            // component.
            val firebaseCrashlytics = FirebaseApp.getInstance().get(
                f_2::class.java)
                ?: throw NullPointerException("FirebaseCrashlytics component is not present.")
            // A null tag is rendered as the text "null" before the message.
            firebaseCrashlytics.b("$tag $message")
            t?.let {
                firebaseCrashlytics.c(it)
            }
        }
    }
}
