package jp.co.qualatro.rgra.feature.borrowing

/**
 * BorrowingAdapter に渡すリスナー
 */
interface BorrowingContentListener2 : BorrowingContentListener {

}
