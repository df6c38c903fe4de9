/*
 * Enumerates three kinds of deposit as plain constants with no data or behaviour.
 */
package jp.co.qualatro.rgra.feature.investment

enum class DepositType {
    OrdinaryDeposit,
    FixedDeposit,
    SavingDeposit,
}
