/*
 * A list item that exposes a checked flag and an optional divider.
 */
package app.ui.list

interface CheckableItem : Dividable {

    val isChecked: Boolean

}
