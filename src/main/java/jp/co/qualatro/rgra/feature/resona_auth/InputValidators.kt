package jp.co.qualatro.rgra.feature.resona_auth

import android.util.Patterns

/** The verification code sent by SMS or voice: six digits. */
object AuthCodeValidator {
    fun isValid(code: String): Boolean = code.matches(Regex("[0-9]{6}"))
}

/** The four-digit PIN of the account. */
object AuthPinValidator {
    fun isValid(code: String): Boolean = code.matches(Regex("[0-9]{4}"))
}

/**
 * The security password, checked on its UTF-8 bytes: 8 to 50 ASCII letters or digits with at
 * least one lowercase letter, one uppercase letter and one digit (the rule of the security
 * password screen), so any multi-byte character fails.
 */
object PasswordByteArrayValidator {
    private val pattern = Regex("^(?=.*?[a-z])(?=.*?[A-Z])(?=.*?[0-9])[a-zA-Z0-9]{8,50}$")

    fun isValid(bytes: ByteArray): Boolean = String(bytes, Charsets.UTF_8).matches(pattern)
}

object MailValidator {
    fun isValid(mailAddress: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(mailAddress).matches()
}

/** A transfer limit in yen: digits, commas allowed as separators, above zero. */
object RemittanceLimitAmountValidator {
    fun isValid(amount: String): Boolean = (amount.replace(",", "").takeIf { it.all(Char::isDigit) }?.toLongOrNull() ?: 0L) > 0L
}
