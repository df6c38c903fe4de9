/*
 * Fills a spinner adapter once at construction with each view model occupation's display name,
 * resolved against the context in list order, using the platform dropdown layout.
 */
package jp.co.qualatro.rgra.feature.jalmera

import android.content.Context
import android.widget.ArrayAdapter

class OccupationSpinnerAdapter(context: Context?, resource: Int, viewModel: ApplyJalmeRaCardViewModel) : ArrayAdapter<String?>(context, resource) {
    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        addAll(viewModel.occupations.map { it.displayName.resolve(context) })
        notifyDataSetChanged()
    }
}
