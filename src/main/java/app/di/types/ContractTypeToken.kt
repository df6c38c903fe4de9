/*
 * Kodein type token: subclassing TypeReference records StationNoLookup for runtime lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.input.parsers.StationNoLookup
import org.kodein.type.TypeReference

class ContractTypeToken : TypeReference<StationNoLookup>()
