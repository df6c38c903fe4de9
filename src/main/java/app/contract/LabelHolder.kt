/*
 * Lets any implementer expose a mutable, nullable text label.
 */
package app.contract

interface LabelHolder {
    var label: String?
}
