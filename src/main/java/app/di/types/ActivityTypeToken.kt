/*
 * Kodein type token: subclassing TypeReference records HeaderStore for runtime lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.analysis.flow.HeaderStore
import org.kodein.type.TypeReference

class ActivityTypeToken : TypeReference<HeaderStore>()
