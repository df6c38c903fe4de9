/*
 * Type token capturing Labeled as a runtime type through TypeReference subclassing.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.database

import di.Labeled
import org.kodein.type.TypeReference

class SettingsTypeToken : TypeReference<Labeled>()
