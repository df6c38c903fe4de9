package jp.co.qualatro.rgra.feature.top.deposit.search

import androidx.fragment.app.Fragment
import app.dialog.CommonDialogFragment
import app.ui.list.PaginationScrollListener

/**
 * The statement search's notices as its screens show them: a message already in words and one
 * button, [positiveButton].
 */
internal fun CommonDialogFragment.Companion.show(fragment: Fragment, title: String? = null, message: String?, positiveButton: Int, tag: String) =
    showInLifecycle(fragment, title = title, message = message, positiveLabel = positiveButton, tag = tag)

/** More entries are asked for on scrolling only while the search has a next page. */
internal fun PaginationScrollListener.updateVisible(hasNextPage: Boolean) {
    enabled = hasNextPage
}
