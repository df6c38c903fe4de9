/*
 * Kodein type token: the TypeReference subclass records FixedDepositTopStateMachine for runtime
 * lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.fixeddeposit.top.FixedDepositTopStateMachine
import org.kodein.type.TypeReference

class PaymentPlanTypeToken : TypeReference<FixedDepositTopStateMachine>()
