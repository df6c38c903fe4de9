/*
 * Turns the model's current phone-number list into Groupie rows: a PhoneNumberItem first, then one
 * PhoneNoItem per entry, then a RefreshItem. All rows share the one model as selector and refresh
 * listener.
 */
package jp.co.qualatro.rgra.feature.resona_auth.selectphonenumber

import androidx.lifecycle.LifecycleOwner
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder

class SelectPhoneNumberAdapter(
    private val viewModel: PhoneNumberListModel,
    private val owner: LifecycleOwner?
) : GroupAdapter<GroupieViewHolder>() {
    fun buildItems() {
        val items = mutableListOf<Group>(PhoneNumberItem(viewModel, owner))
        items.addAll(viewModel.phoneNoInfos.map {
            PhoneNoItem(it, viewModel)
        })
        items.add(RefreshItem(viewModel))
        // Diffs against the previous rows with move detection. With two numbers there are four
        // rows, and only the changed rows rebind.
        this.update(items, true)
    }
}
