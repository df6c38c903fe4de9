/*
 * One artifact's license record; @Parcelize generates its Parcelable code so instances can go into
 * a Bundle.
 */
package app.concurrent

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class License(
    val artifact: String,
    val name: String,
    val copyrightHolder: String,
    val license: String,
    val licenseUrl: String,
    val url: String,
    val licenseText: String
) : Parcelable
