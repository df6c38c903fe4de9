/*
 * Sends a message to Timber at debug priority without setting a tag.
 */
package log

import timber.log.Timber

object AppLog {
    fun d(message: String) {
        Timber.d(message)
    }
}
