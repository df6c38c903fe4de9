/*
 * Builds a SavingDeposit card from the id, enabled flag and a JSON parameter decoded as
 * SavingDepositParams. A null parameter throws IllegalArgumentException, and operatedOn is
 * ignored.
 */
package jp.co.qualatro.rgra.mpp.domain.mycard

import jp.co.qualatro.rgra.mpp.domain.mycard.parameter.SavingDepositParams
import kotlinx.serialization.decodeFromString
import app.mycard.MyCard

internal object SavingDepositCreator: (String, Boolean, String?, Boolean) ->MyCard<*> {
    override fun invoke(
        id: String,
        enabled: Boolean,
        parameter: String?,
        operatedOn: Boolean
    ): MyCard<*> {
        return MyCard.SavingDeposit(id, enabled,
            MyCard.serializer.decodeFromString<SavingDepositParams>(requireNotNull(parameter)))
    }
}
