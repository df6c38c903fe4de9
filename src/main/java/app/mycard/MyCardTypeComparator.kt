/*
 * Orders values that must be Pair<MyCardType, String> by their first element; any other element
 * type fails the cast inside compare.
 */
package app.mycard

import jp.co.qualatro.rgra.mpp.domain.mycard.MyCardType

/**
 * PairのfirstにあるMyCardTypeで比較する
 */
class MyCardTypeComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(
            (o1 as Pair<MyCardType, String>).first,
            (o2 as Pair<MyCardType, String>).first
        )
    }
}
