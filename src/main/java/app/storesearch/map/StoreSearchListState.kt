/*
 * State the list adapter reads; it also receives branch clicks.
 */
package app.storesearch.map

interface StoreSearchListState : BranchClickHandler {
    val items: List<StoreSearchItem>
    val isSearchEnabled: Boolean
}
