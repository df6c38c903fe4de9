package jp.co.qualatro.rgra.feature.borrowing

/**
 * BorrowingAdapter に渡すリスナー
 */
interface BorrowingAdapterListener : BorrowingContentListener {

}
