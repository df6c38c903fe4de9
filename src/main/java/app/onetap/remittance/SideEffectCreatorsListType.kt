/*
 * Kodein type token for the list of remittance side-effect creators, matching the singleton the
 * module binds.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.onetap.remittance

import app.mvi.SideEffectBase
import app.statemachine.SideEffect
import org.kodein.type.TypeReference

class SideEffectCreatorsListType : TypeReference<List<SideEffectBase<OneTapRemittanceState, RemittanceAction, out SideEffect>>>()
