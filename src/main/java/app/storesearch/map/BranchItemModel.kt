/*
 * Read-only fields a branch row displays, plus its divider through Dividable.
 */
package app.storesearch.map

import app.ui.list.Dividable

interface BranchItemModel : Dividable {
    val id: String
    val name: String
    val isOpen: Boolean
    val isTemporarilyClosed: Boolean
    val subtitle: String
    val isWaiting: Boolean
}
