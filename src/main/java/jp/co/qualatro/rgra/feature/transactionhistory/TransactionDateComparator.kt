/*
 * Comparator over transaction dates, usable with sortedWith or sortedWith-style APIs.
 */
package jp.co.qualatro.rgra.feature.transactionhistory

import jp.co.qualatro.rgra.mpp.domain.Transaction

// Orders transactions by date, newest first.
class TransactionDateComparator : Comparator<Transaction> {
    override fun compare(o1: Transaction, o2: Transaction): Int {
        // Passing o2 before o1 reverses the natural ordering of the date values, so the greater
        // date yields a negative result and sorts first.
        return compareValues(o2.date, o1.date)
    }
}
