/*
 * Single-method callback invoked with an unrecoverable injection error.
 */
package di

import com.teamlab.smartphone.multiplatform.core.di.UnrecoverableInjectionError

fun interface ErrorHandler {
    fun handle(error: UnrecoverableInjectionError)
}
