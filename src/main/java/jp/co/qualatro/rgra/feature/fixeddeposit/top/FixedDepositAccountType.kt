/*
 * Lists the two account kinds, FIXED and SAVINGS, this package distinguishes.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.top

enum class FixedDepositAccountType {
    FIXED,
    SAVINGS,
}
