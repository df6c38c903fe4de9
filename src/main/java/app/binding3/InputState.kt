/*
 * Immutable error state for an input, whose message is resolved against a Context only when asked
 * for.
 */
package app.binding3

import android.content.Context
import jp.co.qualatro.rgra.common.AppString

data class InputState(
    val isError: Boolean = false,
    private val _errorMessage: AppString? = null,
    val isLive: Boolean = false
) {
    fun resolveErrorMessage(context: Context): String? = _errorMessage?.resolve(context)
}
