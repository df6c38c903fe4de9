/*
 * Kodein type token: subclassing TypeReference records StatementStore for runtime lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.statement.StatementStore
import org.kodein.type.TypeReference

class CategoryTypeToken : TypeReference<StatementStore>()
