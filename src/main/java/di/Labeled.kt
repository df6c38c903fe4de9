/*
 * Contract for any object that exposes a text label.
 */
package di

interface Labeled {
    val label: String
}
