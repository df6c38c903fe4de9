/*
 * Anything that may expose a Divider; null means no divider is drawn.
 */
package app.ui.list

interface Dividable {
    val divider : Divider?
}
