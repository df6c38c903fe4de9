/*
 * Builds a Notice2 card from the id, enabled flag and a JSON parameter decoded as NoticeParams. A
 * null parameter throws IllegalArgumentException, and operatedOn is ignored.
 */
package jp.co.qualatro.rgra.mpp.domain.mycard

import jp.co.qualatro.rgra.mpp.domain.mycard.parameter.NoticeParams
import kotlinx.serialization.decodeFromString
import app.mycard.MyCard

internal object NoticeCreator : (String, Boolean, String?, Boolean) ->MyCard<NoticeParams> {
    override fun invoke(
        id: String,
        enabled: Boolean,
        parameter: String?,
        operatedOn: Boolean
    ): MyCard.Notice2 {
        return MyCard.Notice2(id, enabled,
            MyCard.serializer.decodeFromString<NoticeParams>(requireNotNull(parameter)))
    }
}
