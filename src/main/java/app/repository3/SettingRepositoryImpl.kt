/*
 * Moves push-notification and card-availability settings between domain types and two injected
 * APIs, running every API call on CoroutineScopes.ioContext. Push settings go out through pushApi
 * keyed by a type's snakeName and come back mapped to PushType by that same name. Card settings go
 * out through cardApi as one of four enable or stop calls and come back as BradaRixStatus entries.
 * The class holds no state beyond the two APIs.
 */
package app.repository3

import app.concurrent.CoroutineScopes
import app.fixeddeposit.DepositAccountApi
import app.fixeddeposit.DepositOperationApi
import app.repository2.LoanRepository
import app.request.UpdBradaRixReq
import app.request.UpdPushSettingReq
import jp.co.qualatro.rgra.mpp.api.api.models.ROBM5003Req
import jp.co.qualatro.rgra.mpp.domain.BradaRixStatus
import jp.co.qualatro.rgra.mpp.domain.CardType
import jp.co.qualatro.rgra.mpp.domain.PushSetting
import jp.co.qualatro.rgra.mpp.domain.PushType
import kotlinx.coroutines.withContext

class SettingRepositoryImpl(
    private val pushApi: DepositOperationApi,
    private val cardApi: DepositAccountApi,
) : LoanRepository {

    /**
     * The push type is sent by its snake_case name, the same key loadPushSettings matches on.
     */
    override suspend fun savePushSetting(request: UpdPushSettingReq) {
        withContext(CoroutineScopes.ioContext) {
            pushApi.updatePushSettings(
                ROBM5003Req(
                    request.type.snakeName,
                    request.isRequired,
                )
            )
        }
    }

    override suspend fun saveBradaRix(request: UpdBradaRixReq) {
        // Picks one of four cardApi calls from the card type and isAvailable, so CashCard with
        // isAvailable false calls updateCashCardStopped. Any other CardType makes no call and
        // returns normally.
        when (request.type) {
            CardType.CashCard -> {
                if (request.isAvailable) {
                    withContext(CoroutineScopes.ioContext) {
                        // キャッシュカードを有効にする
                        cardApi.updateCashCardAvailable()
                    }
                } else {
                    withContext(CoroutineScopes.ioContext) {
                        // キャッシュカードを無効にする
                        cardApi.updateCashCardStopped()
                    }
                }
            }
            CardType.Debit -> {
                if (request.isAvailable) {
                    withContext(CoroutineScopes.ioContext) {
                        // デビットカードを有効にする
                        cardApi.updateDebitCardAvailable()
                    }
                } else {
                    withContext(CoroutineScopes.ioContext) {
                        // デビットカードを無効にする
                        cardApi.updateDebitCardStopped()
                    }
                }
            }
            else -> Unit
        }
    }

    /**
     * Each entry's pushType is matched against PushType.snakeName. A single unknown name throws
     * IllegalArgumentException and fails the whole load, so no partial list is returned.
     */
    override suspend fun loadPushSettings(): List<PushSetting> = withContext(CoroutineScopes.ioContext) {

        pushApi.getPushSettings().data.pushSettingsList.map { settings ->
            val snakeName = settings.pushType
            // Resolve the push type from its snake_case name
            val type = PushType.values().firstOrNull { it.snakeName == snakeName }
                ?: throw IllegalArgumentException(
                    "Not found value $snakeName in ${PushType.Companion::class.java.simpleName}."
                )
            // isRequired comes straight from the API, and the third field is fixed at false for
            // every entry.
            PushSetting(
                type,
                settings.isRequired,
                false
            )
        }
    }



    override suspend fun loadBradaRixStatuses(): List<BradaRixStatus> =
        withContext(CoroutineScopes.ioContext) {

            // Both statuses are built from one getCardStatus call, and each is given true and
            // false for its last two fields.
            val data = cardApi.getCardStatus().data

            // The cash card entry is always present; the debit entry is added only when
            // canUseDebitCard is non-null, so the list holds one or two items, cash card first.
            listOfNotNull(
                BradaRixStatus(CardType.CashCard, data.canUseCashcard, true, false),
                data.canUseDebitCard?.let { BradaRixStatus(CardType.Debit, it, true, false) }
            )
        }
}
