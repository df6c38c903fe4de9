package logging

import sort.order.SortOrder

class EntryKeyComparator<T> : Comparator<Map.Entry<*, *>> {
    /**
     * Both keys must be Strings; any other key throws ClassCastException.
     */
    override fun compare(first: Map.Entry<*, *>, second: Map.Entry<*, *>): Int =
        SortOrder.compare(first.key as String, second.key as String)
}
