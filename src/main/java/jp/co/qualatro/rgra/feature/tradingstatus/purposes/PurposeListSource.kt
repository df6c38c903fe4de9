package jp.co.qualatro.rgra.feature.tradingstatus.purposes

import valrevio.DetailsCallback

/**
 * Returns a list of purposes.
 */
interface PurposeListSource : DetailsCallback {
    /**
     * The purposes.
     */
    fun getPurposes(): List<PurposeItem>
}
