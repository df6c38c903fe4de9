/*
 * Kodein type token that captures the Labeled type for typed lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package api

import di.Labeled
import org.kodein.type.TypeReference

class SessionTypeToken : TypeReference<Labeled>()
