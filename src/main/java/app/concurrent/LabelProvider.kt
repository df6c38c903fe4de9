/*
 * Contract for anything that exposes a read-only text label.
 */
package app.concurrent

interface LabelProvider {
    val label: String
}
