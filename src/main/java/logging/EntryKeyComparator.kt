/*
 * Orders map entries by their keys, which must be Strings.
 */
package logging

class EntryKeyComparator : Comparator<Map.Entry<*, *>> {
    override fun compare(first: Map.Entry<*, *>, second: Map.Entry<*, *>): Int =
        compareValues(first.key as String, second.key as String)
}
