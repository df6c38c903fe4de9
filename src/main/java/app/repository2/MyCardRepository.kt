/*
 * Declares the my-card contract as suspend calls only. Calls that take a request object mostly
 * return MyCardInfo, while the getters return a specific Product subtype or a domain type such as
 * MyCardDetail, AccountInfo or HistoryRegistrationInfo.
 */
package app.repository2

import account.product.Product
import app.request.LanroTroCardSettingReq
import app.request.DeleteMyCardReq
import app.request.MyCardIdChangeReq
import app.request.RemittanceCardSettingReq
import app.request.SavingDepositCardSettingReq
import app.request.UpdAlertAmountReq
import app.request.UpdMyCardRecommendReq
import jp.co.qualatro.rgra.mpp.domain.AccountInfo
import jp.co.qualatro.rgra.mpp.domain.MyCardDetail
import jp.co.qualatro.rgra.mpp.domain.MyCardInfo
import jp.co.qualatro.rgra.mpp.domain.mycard.MyCardType
import search.SearchState

/**
 * Contract for my card data operations.
 */
interface MyCardRepository {
    /**
     * Each of these calls takes its own request class, for example activateMyCard takes a
     * DeleteMyCardReq and cancelMyCard a RemittanceCardSettingReq, and the compiler enforces these
     * pairings.
     */
    suspend fun applyMyCard(request: LanroTroCardSettingReq): MyCardInfo
    suspend fun activateMyCard(request: DeleteMyCardReq): MyCardInfo
    suspend fun cancelMyCard(request: RemittanceCardSettingReq): MyCardInfo
    /**
     * Getters here return distinct Product subtypes (JalmeRa, Deposit, SavingDeposit, LanroTro),
     * so callers get the specific type without casting.
     */
    suspend fun getMyCardApplication(): Product.JalmeRa
    /**
     * The input is a SearchState.SearchBranch from the search package, not a class from
     * app.request like the other request-taking calls.
     */
    suspend fun checkMyCardCondition(request: SearchState.SearchBranch): Product.SearchBranch
    suspend fun getMyCardTypes(): List<MyCardType>
    suspend fun getMyCardInfo(): MyCardDetail
    /**
     * HistoryRegistrationInfo is written fully qualified because it is not in the imports.
     */
    suspend fun getHistoryRegistrationInfo(): jp.co.qualatro.rgra.mpp.domain.HistoryRegistrationInfo
    suspend fun getMyCardLimits(): AccountInfo
    suspend fun updateMyCard(request: MyCardIdChangeReq): MyCardInfo
    suspend fun requestMyCardIssue(request: UpdAlertAmountReq): MyCardInfo
    suspend fun getMyCardStatus(): Product.Deposit
    suspend fun reissueMyCard(request: SavingDepositCardSettingReq): MyCardInfo
    suspend fun getMyCardByNumber(cardNo: String): Product.SavingDeposit
    /**
     * Takes no argument, yet returns MyCardInfo like the request-taking calls.
     */
    suspend fun refreshMyCard(): MyCardInfo
    suspend fun getMyCardHistory(): Product.LanroTro
    suspend fun setMyCardPin(request: UpdMyCardRecommendReq): MyCardInfo
}
