/*
 * Details callback that also supplies the occupation rows the adapter lists.
 */
package jp.co.qualatro.rgra.feature.tradingstatus.occupations

import valrevio.DetailsCallback

interface OccupationSelectionModel : DetailsCallback {
    val occupations: List<OccupationItem>
}
