package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount.updateconditions

/**
 * 条件変更のユーティリティ.
 */
internal class ChangeConditionsUtils private constructor()
