// Stand-in for the vendor's shared banking library (not served by any registry): only the members the app calls.
package lib.banking.mobile.shared.util.input.amount.validation

/**
 * An amount input is valid when its digits give a number above zero.
 */
fun checkAmount(input: String?): Boolean =
    (input?.filter { it.isDigit() }?.toLongOrNull() ?: 0L) > 0L
