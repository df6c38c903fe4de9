/*
 * Enumerates the two add-flow kinds, ADD_DEPOSIT and OPEN_ACCOUNT.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.add

enum class FixedDepositAddType {
    ADD_DEPOSIT,
    OPEN_ACCOUNT,
}
