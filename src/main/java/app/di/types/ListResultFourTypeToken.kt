/*
 * Kodein type token for StateMachineArg of accountsettings.MyCardState; the alias only renames,
 * distinct from app.cardflow.MyCardState.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import accountsettings.MyCardState as SavingDepositCardSettingState
import app.statemachine.StateMachineArg
import org.kodein.type.TypeReference

class ListResultFourTypeToken : TypeReference<StateMachineArg<SavingDepositCardSettingState>>()
