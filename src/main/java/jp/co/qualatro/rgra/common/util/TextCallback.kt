/*
 * Declared as a fun interface so that a Kotlin lambda can stand in for it.
 */
package jp.co.qualatro.rgra.common.util

/**
 * テキストコールバック
 */
fun interface TextCallback {

    fun onResult(text: String)
}
