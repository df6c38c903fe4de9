/*
 * Kodein type token: the TypeReference subclass records AddSavingAccountStateMachine for runtime
 * lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.savings.addaccount.AddSavingAccountStateMachine
import org.kodein.type.TypeReference

class RegionTypeToken : TypeReference<AddSavingAccountStateMachine>()
