/*
 * Kodein type token: the subclass supertype keeps StateRecord<DownloadState> intact despite
 * erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.deposit3.DownloadState
import app.statemachine.StateRecord
import org.kodein.type.TypeReference

class QueryStateTypeToken : TypeReference<StateRecord<DownloadState>>()
