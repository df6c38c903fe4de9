/*
 * Lists two button kinds, Number and Delete, for binding code.
 */
package jp.co.qualatro.rgra.common.util.binding

enum class NumberButtonType {
    Number,
    Delete,
}
