/*
 * A module with all five maps empty, so every lookup returns null and V registers nothing.
 */
package fendenia

import O.c_2

val EmptySerializersModule: c_2 =
    SerializersModuleImpl(emptyMap(), emptyMap(), emptyMap(), emptyMap(), emptyMap())
