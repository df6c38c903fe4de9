/*
 * Kodein type token: the subclass supertype keeps StateMachineArg<DepositCardSettingState> intact,
 * its type argument included, despite erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.statemachine.StateMachineArg
import mycard.settings.deposit.DepositCardSettingState
import org.kodein.type.TypeReference

class ListResultTwoTypeToken : TypeReference<StateMachineArg<DepositCardSettingState>>()
