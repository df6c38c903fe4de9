package util

import android.content.Context
import jp.co.qualatro.rgra.mpp.domain.throwable.MppError

/** Name of the string resource that titles [error]'s dialog. */
fun getErrorTitleCode(error: MppError): String = "mpp_error_title_" + error.id.lowercase()

/** Name of the string resource that explains [error] in its dialog. */
fun getErrorMsgCode(error: MppError): String = "mpp_error_message_" + error.id.lowercase()

/** The string resource named [code], or an empty string when the app has none. */
fun getErrorString(context: Context, code: String): String =
    SerializerFactory.getStringResId(context, code)?.let { context.getString(it) }.orEmpty()
