package env

/**
 * Build values are read once, on first access to this object, then reused for every call.
 */
object DeviceInfo {
    private val osVersion: String = android.os.Build.VERSION.RELEASE
    private val device = "${android.os.Build.MANUFACTURER} ${android.os.Build.MODEL}"
    // Host machine's loopback address as seen from the Android emulator
    private val localhost = "10.0.2.2"
    @JvmStatic
    fun getOsVersion(): String {
        return osVersion
    }

    @JvmStatic
    fun getDevice(): String {
        return device
    }

    @JvmStatic
    fun getLocalhost(): String {
        return localhost
    }
}
