/*
 * Kodein type token: subclassing TypeReference records FlowMachine for runtime lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import analysis.FlowMachine
import org.kodein.type.TypeReference

class ContractGroupTypeToken : TypeReference<FlowMachine>()
