package jp.co.qualatro.rgra.feature.fixeddeposit.fixed.withdraw

/**
 * Only its class reference is used, as a tracking key (the withdrawal's result).
 */
class FixedDepositWithdrawResultScreen private constructor()
