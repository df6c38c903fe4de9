package jp.co.qualatro.rgra.mpp.domain.mycard

import jp.co.qualatro.rgra.mpp.domain.mycard.parameter.LanroTroParams
import kotlinx.serialization.decodeFromString
import app.mycard.MyCard

internal object LanroTroCreator: (String, Boolean, String?, Boolean) ->MyCard<*> {
    override fun invoke(
        id: String,
        enabled: Boolean,
        parameter: String?,
        operatedOn: Boolean
    ): MyCard<*> {
        // The parameter must be JSON for LanroTroParams; null throws IllegalArgumentException, and
        // operatedOn is ignored.
        return MyCard.LanroTro(id, enabled,
            MyCard.serializer.decodeFromString<LanroTroParams>(requireNotNull(parameter)))
    }
}
