/*
 * Kodein type token: the TypeReference subclass records SavingDepositCardSettingStateMachine for
 * runtime lookup by type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import accountsettings.SavingDepositCardSettingStateMachine
import org.kodein.type.TypeReference

class TerminalTypeToken : TypeReference<SavingDepositCardSettingStateMachine>()
