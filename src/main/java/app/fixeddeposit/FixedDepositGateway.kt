package app.fixeddeposit

/**
 * What mobileApiModule binds FixedDepositGatewayImpl as; no code calls a member of it.
 */
interface FixedDepositGateway
