package app.di.types

import accountsettings.SavingDepositCardSettingStateMachine
import org.kodein.type.TypeReference

/**
 * Subclassing lets TypeReference capture SavingDepositCardSettingStateMachine at runtime.
 */
class TerminalTypeToken : TypeReference<SavingDepositCardSettingStateMachine>()
