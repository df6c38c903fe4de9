/*
 * Swaps the operands of compareTo. Reversing returns AscendingOrder itself, not a wrapper.
 */
package sort.order

/**
 * 降順の比較子。
 */
object DescendingOrder : Comparator<Comparable<Any>> {

    override fun reversed(): Comparator<Comparable<Any>> = AscendingOrder

    override fun compare(a: Comparable<Any>, b: Comparable<Any>) = b.compareTo(a)
}
