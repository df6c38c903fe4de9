/*
 * A single-method interface for components that must be handed an Android Context.
 */
package app.bridge

import android.content.Context

/**
 * Contextを受け取る。
 */
fun interface ContextInitializer {
    fun attach(context: Context)
}
