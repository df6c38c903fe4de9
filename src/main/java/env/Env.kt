/*
 * Builds the app's runtime environment from configuration strings and current device details. Bank
 * and flavor names are resolved to enum constants without regard to case. Equality, hashing and
 * the string form are written by hand over the derived fields. Two instances therefore match when
 * their resolved values match, not their raw constructor arguments.
 */
package env

import com.teamlab.smartphone.multiplatform.core.util.env.Bank
import com.teamlab.smartphone.multiplatform.core.util.env.Flavor

class Env(
    bankName: String,
    flavorName: String,
    val appName: String,
    val appVersion: String,
    commonHost: String,
    commonPath: String,
    authHost: String,
    authPath: String
) {
    /**
     * first throws NoSuchElementException when no constant matches, so an unknown name makes
     * construction fail; for example "abc" resolves to a constant named ABC.
     */
    val bank = Bank.values().first { it.name.uppercase() == bankName.uppercase() }
    val flavor = Flavor.values().first { it.name.uppercase() == flavorName.uppercase() }
    val commonUrl = BaseUrl(commonHost, commonPath)
    val authUrl = BaseUrl(authHost, authPath)
    val os = "android"
    val osVersion = DeviceInfo.getOsVersion()
    val device = DeviceInfo.getDevice()
    /**
     * Although private, this field is still compared, hashed and printed below.
     */
    private val localhost = DeviceInfo.getLocalhost()
    override fun equals(other: Any?): Boolean {
       if (this === other) return true
        if (other !is Env) return false

        return  bank == other.bank &&
        flavor == other.flavor &&
         appName == other.appName &&
        appVersion == other.appVersion &&
         commonUrl == other.commonUrl &&
        authUrl == other.authUrl &&
        os == other.os &&
         osVersion == other.osVersion &&
         device == other.device &&
        localhost == other.localhost
}

/**
 * Folds the fields in the same order as equals, using multiplier 31, so equal instances always
 * hash equally.
 */
override fun hashCode(): Int {
    var result = bank.hashCode()
    result = 31 * result + flavor.hashCode()
    result = 31 * result + appName.hashCode()
    result = 31 * result + appVersion.hashCode()
    result = 31 * result + commonUrl.hashCode()
    result = 31 * result + authUrl.hashCode()
    result = 31 * result + os.hashCode()
    result = 31 * result + osVersion.hashCode()
    result = 31 * result + device.hashCode()
    return 31 * result + localhost.hashCode()

}


    override fun toString(): String {
        return "Env(bank=$bank, flavor=$flavor, appName=$appName, appVersion=$appVersion, commonUrl=$commonUrl, authUrl=$authUrl, os=$os, osVersion=$osVersion, device=$device, localhost=$localhost)"
    }

}
