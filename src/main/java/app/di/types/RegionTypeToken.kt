package app.di.types

import app.savings.addaccount.AddSavingAccountStateMachine
import org.kodein.type.TypeReference

/**
 * Subclassing lets TypeReference capture AddSavingAccountStateMachine at runtime.
 */
class RegionTypeToken : TypeReference<AddSavingAccountStateMachine>()
