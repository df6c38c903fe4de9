/*
 * Orders values by their own compareTo. Reversing returns DescendingOrder itself, not a wrapper.
 */
package sort.order

/**
 * 昇順の比較子。
 */
object AscendingOrder : Comparator<Comparable<Any>> {

    override fun reversed(): Comparator<Comparable<Any>> = DescendingOrder

    override fun compare(a: Comparable<Any>, b: Comparable<Any>) = a.compareTo(b)
}
