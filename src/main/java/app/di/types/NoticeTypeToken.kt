/*
 * Kodein type token: the TypeReference subclass records SavingsPlacementStateMachine for runtime
 * lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.savings.placement.SavingsPlacementStateMachine
import org.kodein.type.TypeReference

class NoticeTypeToken : TypeReference<SavingsPlacementStateMachine>()
