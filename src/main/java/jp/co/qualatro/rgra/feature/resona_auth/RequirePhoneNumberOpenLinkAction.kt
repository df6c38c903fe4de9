/*
 * Opens a link whose address is kept in a string resource: the id is resolved through the
 * fragment, parsed into a Uri and sent as an ACTION_VIEW intent.
 */
package jp.co.qualatro.rgra.feature.resona_auth

import android.content.Intent
import android.net.Uri
import androidx.annotation.StringRes

class RequirePhoneNumberOpenLinkAction(
    private val fragment: RequirePhoneNumberFragment,
) : (Int) -> Unit {
    override fun invoke(@StringRes stringResId: Int) {
        fragment.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(stringResId))),
        )
    }
}
