/*
 * Builds a Deposit card by decoding the optional JSON parameter as nullable DepositParams. A null
 * parameter, or JSON null, leaves the params null, and operatedOn is passed through to the card
 * unchanged.
 */
package jp.co.qualatro.rgra.mpp.domain.mycard

import jp.co.qualatro.rgra.mpp.domain.mycard.parameter.DepositParams
import kotlinx.serialization.decodeFromString
import app.mycard.MyCard

internal object DepositCreator : (String, Boolean, String?, Boolean) ->MyCard<DepositParams> {
    override fun invoke(
        id: String,
        enabled: Boolean,
        parameter: String?,
        operatedOn: Boolean
    ): MyCard<DepositParams> {
        val param: DepositParams? = if (parameter != null) MyCard.serializer
            .decodeFromString<DepositParams?>(parameter) else null
        return MyCard.Deposit(id, enabled, param, operatedOn)
    }
}
