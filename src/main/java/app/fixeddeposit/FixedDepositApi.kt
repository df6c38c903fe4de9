package app.fixeddeposit

/** Implemented by [FixedDepositApiClient]. */
public interface FixedDepositApi
