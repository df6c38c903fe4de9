package core

/** A configuration that hands out a builder of itself (see app.helpers.configure). */
interface DepositDetailsBindingBase {
    fun newBuilder(): DepositDetailsBuilder
}

/** The builder [DepositDetailsBindingBase.newBuilder] returns. */
interface DepositDetailsBuilder
