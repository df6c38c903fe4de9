/*
 * Type token whose captured type argument is String, via TypeReference subclassing.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.database

import org.kodein.type.TypeReference

class StringTypeToken : TypeReference<String>()
