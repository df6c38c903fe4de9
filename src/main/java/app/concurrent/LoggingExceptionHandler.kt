/*
 * Coroutine exception handler that renders an uncaught exception's full stack trace as text and
 * writes it to Logger, with no rethrow or other recovery.
 */
package app.concurrent

import kotlinx.coroutines.CoroutineExceptionHandler
import logging.Logger
import java.io.PrintWriter
import java.io.StringWriter
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Coroutines look the handler up under CoroutineExceptionHandler.Key, so that is the key this
 * element is stored under.
 */
class LoggingExceptionHandler(
    key: CoroutineExceptionHandler.Key
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        val stringWriter = StringWriter()
        val printWriter = PrintWriter(stringWriter)
        exception.printStackTrace(printWriter)
        printWriter.flush()
        Logger.log("OnlyLoggingHandler : " + stringWriter.toString())
    }
}
