/*
 * Abstracts how the inquiry screen is opened, so an implementation can be injected.
 */
package jp.co.qualatro.rgra.feature.inquiry.top

import android.content.Context

interface InquiryRouter {
    fun navigateToInquiry(context: Context)
}
