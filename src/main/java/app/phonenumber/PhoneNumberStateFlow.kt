package app.phonenumber

import app.validation.EmptyValidationResult
import jp.co.qualatro.rgra.feature.misc.soltenor.ChangeType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import phone.NumberTag

class PhoneNumberStateFlow(
    private val viewModel: PhoneNumberEditFormViewModelBase,
    private val scope: CoroutineScope
) : () -> Any {
    /**
     * 変更種別と検証結果から、送信用エンティティとフラグのペアを保持するStateFlowを生成する。
     * フラグは未変更の場合、またはエンティティがPhoneNoInfoEmptyの場合に true になる。
     */
    override fun invoke(): Any {
        // Rebuilds the pair whenever either the change type or the validation state emits.
        return combine(
            viewModel.changeTypeFlow,
            viewModel.stateFlow
        ) { changeType, validationResult ->

            val entity = viewModel.buildCommand(changeType, validationResult)

            // The flag is false only when the type is Changed and the entity is not
            // PhoneNoInfoEmpty.
            Pair<NumberTag, Boolean>(
                entity,
                ((changeType != ChangeType.Changed) || (entity is NumberTag.PhoneNoInfoEmpty))
            )
        }.stateIn(
            scope,
            SharingStarted.Eagerly,
            Pair<NumberTag, Boolean>(viewModel.buildCommand(ChangeType.NotChanged, EmptyValidationResult), true)
        )
    }
}
