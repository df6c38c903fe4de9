package licenseitem

import license.list.UrlLicense
import licenses.Library
import licenses.License

/** A row of the licences screen: a library of the licence list. */
typealias LicenseItem = Library

/** The name the row was made under. */
val LicenseItem.key: String get() = name

object LicenseItemFactory {
    /** A library named [key], by [copyright], whose licence is the text at [url]. */
    fun create(key: String, copyright: String, url: String): LicenseItem = UrlLicense(key, copyright, License(url, url))
}
