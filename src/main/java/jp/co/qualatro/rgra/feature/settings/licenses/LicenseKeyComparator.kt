/*
 * Orders items by key using compareValues; both arguments must be LicenseItem, or the cast throws
 * ClassCastException.
 */
package jp.co.qualatro.rgra.feature.settings.licenses

import licenseitem.LicenseItem
import licenseitem.key
import java.util.Comparator

class LicenseKeyComparator<T> : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        val license1 = o1 as LicenseItem
        val license2 = o2 as LicenseItem
        return compareValues(license1.key, license2.key)
    }
}
