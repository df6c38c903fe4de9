/*
 * Turns a list of card types into list rows. Each type is mapped to a model holding a title, a
 * description and an image. That model is wrapped in a MyCardTypeItem together with the shared
 * view model. The adapter's items are then replaced with the result, in input order.
 */
package jp.co.qualatro.rgra.feature.top.mycardsettings

import com.xwray.groupie.GroupAdapter as ItemAdapter
import com.xwray.groupie.GroupieViewHolder as ItemViewHolder
import app.dialog.ViewUtils.stringRes
import app.dialog.stringVal
import jp.co.qualatro.rgra.R
import jp.co.qualatro.rgra.mpp.domain.mycard.MyCardType

class MyCardSettingsListAdapter(
    private val viewModel: MyCardSettingsViewModel
) : ItemAdapter<ItemViewHolder>() {

    /**
     * An empty list clears the rows, and a duplicate type yields a second row. Any type with no
     * branch below throws IllegalStateException inside map, so update is never reached and the old
     * rows stay.
     */
    fun setCardTypes(list: List<MyCardType>) {
        update(list.map { type ->
            val model = when (type) {
                // The branch search entry shows no text and no image
                MyCardType.SearchBranch -> MyCardSettingsModel(
                    title = stringVal(""),
                    description = stringVal(""),
                    imageRes = 0
                )
                // Each real type pairs its own title and description strings with its card image,
                // so adding a MyCardType needs a new branch here or setCardTypes throws.
                MyCardType.JalmeRa -> MyCardSettingsModel(
                    title = stringRes(R.string.visa_title),
                    description = stringRes(R.string.visa_description),
                    imageRes = R.drawable.img_card_visa
                )
                MyCardType.LanroTro -> MyCardSettingsModel(
                    title = stringRes(R.string.card_loan_title),
                    description = stringRes(R.string.card_loan_description),
                    imageRes = R.drawable.img_card_loan
                )
                MyCardType.SavingDeposit -> MyCardSettingsModel(
                    title = stringRes(R.string.saving_deposit_title),
                    description = stringRes(R.string.saving_deposit_description),
                    imageRes = R.drawable.img_card_saving
                )
                MyCardType.Remittance -> MyCardSettingsModel(
                    title = stringRes(R.string.remittance_title),
                    description = stringRes(R.string.remittance_description),
                    imageRes = R.drawable.img_card_remittance
                )
                MyCardType.Deposit -> MyCardSettingsModel(
                    title = stringRes(R.string.deposit_title),
                    description = stringRes(R.string.deposit_description),
                    imageRes = R.drawable.img_card_deposit
                )
                else -> throw IllegalStateException("Invalid Type.")
            }
            // Every row gets this adapter's single view model instance.
            MyCardTypeItem(type, model, viewModel)
        })
    }
}
