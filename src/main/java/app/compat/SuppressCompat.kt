@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package app.compat

/**
 * Uses Throwable.addSuppressed unless the Android SDK level is known to be below 19.
 */
open class SuppressCompat : kotlin.internal.PlatformImplementations() {
    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        val sdkInt = SdkIntHolder.sdkInt
        // SuppressCompat only takes the superclass path when a positive SDK level below 19 was
        // read; an unknown level, including off Android, uses addSuppressed.
        if (sdkInt == null || sdkInt >= 19)
            cause.addSuppressed(exception)
        else
            super.addSuppressed(cause, exception)
    }

    private object SdkIntHolder {
        val sdkInt: Int?

        init {
            val version = try {
                val clazz = Class.forName("android.os.Build\$VERSION")
                clazz.getField("SDK_INT").get(null) as? Int
            } catch (t: Throwable) {
                null
            }

            // A non-positive value is treated as unknown
            sdkInt = if (version != null && version > 0) version else null
        }
    }
}
