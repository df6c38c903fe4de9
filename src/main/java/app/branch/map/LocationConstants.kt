/*
 * Holds a zero threshold that subscriber counts are compared against.
 */
package app.branch.map

interface LocationConstants {
    companion object {
        const val INITIAL_FLAG = 0
    }
}
