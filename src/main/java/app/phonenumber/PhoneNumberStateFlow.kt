/*
 * Combines the base class's changeState and stateFlow, calling buildCommand again whenever either
 * one emits. The result is shared eagerly in scope, so a value exists before anything collects it.
 * That initial value comes from buildCommand with NotChanged and EmptyValidationResult, and its
 * flag is true.
 */
package app.phonenumber

import app.input.parsers.PhoneNumberUpdateStepBase
import app.validation.Dto
import app.validation.EmptyValidationResult
import app.validation.Error
import app.validation.ResultCollection
import app.validation.TypedValidationKey
import jp.co.qualatro.rgra.feature.misc.soltenor.ChangeType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import phone.NumberTag

/**
 * 変更種別と検証結果から、送信用エンティティとフラグのペアを保持するStateFlowを生成する。
 * フラグは未変更の場合、またはエンティティがPhoneNoInfoEmptyの場合に true になる。
 */
internal fun <V : Dto, E1 : Error, E2 : E1, I : Any, CV : TypedValidationKey<I, V, E1, E2>, UC : PhoneNumberUpdateStepBase<I, ResultCollection<V, E1, E2>>, CS : NumberTag> PhoneNumberEditFormViewModelBase<V, E1, E2, I, CV, UC, CS>.PhoneNumberStateFlow(
    scope: CoroutineScope
): StateFlow<Pair<CS, Boolean>> =
    combine(
        changeState,
        stateFlow
    ) { changeType, validationResult ->

        val entity = buildCommand(changeType, validationResult)

        // Examples: NotChanged or Delete gives true because the change type is not Changed.
        // Changed with a valid result gives false, unless the built command is a PhoneNoInfoEmpty.
        Pair(
            entity,
            ((changeType != ChangeType.Changed) || (entity is NumberTag.PhoneNoInfoEmpty))
        )
    }.stateIn(
        scope,
        SharingStarted.Eagerly,
        Pair(buildCommand(ChangeType.NotChanged, EmptyValidationResult), true)
    )
