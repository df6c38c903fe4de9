/*
 * Kodein type token that captures the AsyncAction type for typed lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package api

import app.async.AsyncAction
import org.kodein.type.TypeReference

class InitializerToken : TypeReference<AsyncAction>()
