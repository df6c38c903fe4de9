/*
 * Builds a spinner adapter that is filled only once, at construction, with the provider's options
 * resolved to display strings.
 */
package jp.co.qualatro.rgra.feature.fixeddeposit.savings.addaccount

import android.content.Context
import android.widget.ArrayAdapter

class AppStringSpinnerAdapter(
    context: Context,
    resource: Int,
    viewModel: AppStringListProvider
) : ArrayAdapter<String>(context, resource) {
    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        // Options keep the provider's order, and later changes to that list are never picked up,
        // because this runs only in init.
        addAll(viewModel.options.map { it.resolve(context) })
        notifyDataSetChanged()
    }
}
