/*
 * Declares one callback that receives a CheckableItem to bind.
 */
package app.ui.list

interface CheckListener {
    fun bindItem(item: CheckableItem)
}
