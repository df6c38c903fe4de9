/*
 * Kodein type token: subclassing TypeReference records MiscTopStore for runtime lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.misc.top.MiscTopStore
import org.kodein.type.TypeReference

class TerminalGroupTypeToken : TypeReference<MiscTopStore>()
