/*
 * Never instantiable; only its class reference identifies a tracked screen.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.withdraw

/**
 * 画面トラッキングで画面を識別するためのクラスです。
 */
class SavingsDepositWithdrawDetailFragment
private constructor()
