/*
 * Receives the loan card chosen in the borrowing list.
 */
package jp.co.qualatro.rgra.feature.borrowing

/**
 * 各項目が選択されたことをうけとるインターフェース
 */
interface BorrowingContentListener {

    fun onContentSelected(content: LoanCardContent)

}
