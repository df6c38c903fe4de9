/*
 * Kodein type token: the subclass supertype keeps StateMachine<DownloadState, DownloadAction>
 * intact, both arguments included, despite erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.deposit3.DownloadAction
import app.deposit3.DownloadState
import app.statemachine.StateMachine
import org.kodein.type.TypeReference

class QueryHandleTwoTypeToken : TypeReference<StateMachine<DownloadState, DownloadAction>>()
