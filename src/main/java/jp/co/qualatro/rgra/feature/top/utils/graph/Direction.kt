/*
 * Enumerates the two axes, X and Y, as distinct values.
 */
package jp.co.qualatro.rgra.feature.top.utils.graph

enum class Direction {
    X, Y
}
