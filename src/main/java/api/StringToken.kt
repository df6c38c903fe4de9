/*
 * Kodein type token that captures the String type for typed lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package api

import org.kodein.type.TypeReference

class StringToken : TypeReference<String>()
