/*
 * Builds a JalmeRa card from the id and enabled flag alone; the parameter and operatedOn are
 * ignored.
 */
package jp.co.qualatro.rgra.mpp.domain.mycard

import app.mycard.MyCard

internal object JalmeRaCreator: (String, Boolean, String?, Boolean) ->MyCard<*> {
    override fun invoke(
        id: String,
        enabled: Boolean,
        parameter: String?,
        operatedOn: Boolean
    ): MyCard<*> {
        return MyCard.JalmeRa(id, enabled)
    }
}
