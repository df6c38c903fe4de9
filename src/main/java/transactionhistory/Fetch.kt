package transactionhistory

import statemachine.Effect

/**
 * Returned for every Trigger; causeSideEffect turns it into Succeed or Fail.
 */
internal object Fetch : Effect
