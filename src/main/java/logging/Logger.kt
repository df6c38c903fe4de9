package logging

import android.util.Log
import timber.log.Timber

/**
 * Writes the app's log lines through Timber under [tag]; a Throwable is logged with its stack trace.
 * It is also the Ktor client's logger (LoggingInstaller hands AppLogger.instance to the plugin).
 */
abstract class TaggedLogger(private val tag: String) : io.ktor.client.plugins.logging.Logger {
    val instance: TaggedLogger get() = this
    val shared: TaggedLogger get() = this

    override fun log(message: String) = write(Log.DEBUG, message)
    fun log(message: Any?) = write(Log.DEBUG, message)
    fun debug(message: Any?) = write(Log.DEBUG, message)
    fun d(message: Any?) = write(Log.DEBUG, message)
    fun action(message: Any?) = write(Log.DEBUG, message)
    operator fun invoke(message: Any?) = write(Log.DEBUG, message)
    fun info(message: Any?) = write(Log.INFO, message)
    fun i(message: Any?) = write(Log.INFO, message)
    fun warn(message: Any?) = write(Log.WARN, message)
    fun error(message: Any?) = write(Log.ERROR, message)
    fun e(message: Any?) = write(Log.ERROR, message)
    fun er(message: Any?) = write(Log.ERROR, message)

    private fun write(priority: Int, message: Any?) {
        if (message is Throwable) {
            Timber.tag(tag).log(priority, message)
        } else {
            Timber.tag(tag).log(priority, message.toString())
        }
    }
}

object Logger : TaggedLogger("Logger") {
    val depositLogger: DepositLogger get() = logging.DepositLogger
    @get:JvmName("getDepositLoggerObject")
    val DepositLogger: DepositLogger get() = logging.DepositLogger
    val deposit: DepositLogger get() = logging.DepositLogger
}

/** The network client's log. */
object AppLogger : TaggedLogger("AppLogger")

/** The deposit screens' log. */
object DepositLogger : TaggedLogger("DepositLogger")
