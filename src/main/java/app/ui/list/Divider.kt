/*
 * Divider appearance: drawable resource, height, and start and end insets, used as pixels.
 */
package app.ui.list

interface Divider {
    val drawableRes: Int
    val height: Int
    val startInset: Int
    val endInset: Int
}
