/*
 * Kodein type token whose TypeReference subclass captures the plain String type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import org.kodein.type.TypeReference

class StringTokenTen : TypeReference<String>()
