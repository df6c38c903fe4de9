/*
 * Wraps another comparator and orders two LicenseItem values by name only when it returns 0. For
 * example, two tied items named "X" and "Y" put "X" first.
 */
package jp.co.qualatro.rgra.feature.settings.licenses

import licenseitem.LicenseItem
import java.util.Comparator

class LicenseNameTieBreakComparator<T>(private val comparator: Comparator<T>) : Comparator<T> {

    override fun compare(o1: T, o2: T): Int {
        val result = comparator.compare(o1, o2)
        return if (result == 0) {
            val license1 = o1 as LicenseItem
            val license2 = o2 as LicenseItem
            compareValues(license1.name, license2.name)
        } else {
            result
        }
    }
}
