/*
 * Builds a Remittance2 card from the id, enabled flag and a JSON parameter decoded as
 * RemittanceParams. A null parameter throws IllegalArgumentException, and operatedOn is ignored.
 */
package jp.co.qualatro.rgra.mpp.domain.mycard

import jp.co.qualatro.rgra.mpp.domain.mycard.parameter.RemittanceParams
import kotlinx.serialization.decodeFromString
import app.mycard.MyCard

internal object RemittanceCreator: (String, Boolean, String?, Boolean) ->MyCard<*> {
    override fun invoke(
        id: String,
        enabled: Boolean,
        parameter: String?,
        operatedOn: Boolean
    ): MyCard.Remittance2 {
        return MyCard.Remittance2(id, enabled,
            MyCard.serializer.decodeFromString<RemittanceParams>(requireNotNull(parameter)))
    }
}
