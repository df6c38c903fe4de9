/*
 * Acts as the InquiryRouter: navigateToInquiry opens StoreSearchActivity with a plain
 * startActivity and expects no result.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import jp.co.qualatro.rgra.feature.inquiry.storesearch.StoreSearchActivity
import jp.co.qualatro.rgra.feature.inquiry.top.InquiryRouter

class StoreSearchNavigator: InquiryRouter {
    override fun navigateToInquiry(context: Context) {
        context.startActivity(
            Intent(context, StoreSearchActivity::class.java)
        )
    }
}
