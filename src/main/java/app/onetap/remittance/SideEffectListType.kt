/*
 * Kodein type token with the same type argument as SideEffectCreatorsListType, so both describe
 * one binding.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.onetap.remittance

import app.mvi.SideEffectBase
import app.statemachine.SideEffect
import org.kodein.type.TypeReference

class SideEffectListType : TypeReference<List<SideEffectBase<OneTapRemittanceState, RemittanceAction, out SideEffect>>>()
