/*
 * Kodein type token: the subclass supertype keeps StateMachineArg<app.cardflow.MyCardState> intact
 * despite erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.di.types

import app.cardflow.MyCardState
import app.statemachine.StateMachineArg
import org.kodein.type.TypeReference

class ListResultTypeToken : TypeReference<StateMachineArg<MyCardState>>()
