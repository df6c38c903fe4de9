package app.storesearch.map

/**
 * Supplies the Int that EmptyItem binds into the empty-result row.
 */
interface EmptyMessageHolder {
    val message: Int
}
