/*
 * Joins a selectable list item over OccupationClass and error-message access into one type.
 */
package app.occupation

import app.ui.list.SelectableViewModel
import jp.co.qualatro.rgra.mpp.domain.OccupationClass

interface OccupationViewModel : SelectableViewModel<OccupationClass>, OccupationSource {
    companion object
}
