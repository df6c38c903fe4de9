package jp.co.qualatro.rgra.feature.misc.top.adapter

import android.view.View
import app.binding.MiscSectionBinding
import app.contact.AddressAcceptingStatus
import app.contact.BusinessPhoneAcceptingStatus
import app.contact.ContactInfo
import app.contact.MobilePhoneAcceptingStatus
import app.contact.TelAcceptingStatus
import app.dialog.ArgumentsHolder
import app.dialog.stringId
import app.mail2.MailAddressItem
import app.ui.item.MiscSectionData
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import jp.co.qualatro.rgra.feature.misc.top.MiscViewModel
import jp.co.qualatro.rgra.feature.misc.top.R
import misc.MiscPhoneItem
import misc.MiscPhoneModel
import ui.address.items.AddressItem

/**
 * The contact list of the contact-information top: a header per section (address, phones, e-mail
 * address) with its change button, then the registered values. It reads the view model's latest
 * contact information; a section whose change is still being accepted offers no change button.
 */
class MiscAdapter(private val viewModel: MiscViewModel) : GroupAdapter<GroupieViewHolder>() {

    fun initItemList() = update(emptyList())

    fun updateItemList() {
        val contact = viewModel.contactInfo.value ?: return
        update(items(contact))
    }

    private fun items(contact: ContactInfo): List<Item<*>> = buildList {
        val address = contact.addressInfo
        add(SectionItem(MiscSectionData(MiscSectionHeaderType.Address, statusOf(address.acceptingStatus is AddressAcceptingStatus.Register)), viewModel))
        add(AddressItem(address.registeredAddress.orEmpty()))

        val phoneAccepting = contact.mobilePhoneInfo.acceptingStatus is MobilePhoneAcceptingStatus.Register ||
            contact.telInfo.acceptingStatus is TelAcceptingStatus.Register ||
            contact.businessPhoneInfo.acceptingStatus is BusinessPhoneAcceptingStatus.Register
        add(SectionItem(MiscSectionData(MiscSectionHeaderType.Phone, statusOf(phoneAccepting)), viewModel))
        add(MiscPhoneItem(MiscPhoneModel(stringId(R.string.misc_phone_label_mobile), contact.mobilePhoneInfo.registeredMobilePhone, isTopPosition = true)))
        add(MiscPhoneItem(MiscPhoneModel(stringId(R.string.misc_phone_label_home), contact.telInfo.registeredTel)))
        add(MiscPhoneItem(MiscPhoneModel(stringId(R.string.misc_phone_label_business), contact.businessPhoneInfo.registeredBusinessPhone, isBottomPosition = true)))

        val mail = contact.mailAddress
        add(SectionItem(MiscSectionData(MiscSectionHeaderType.MailAddress, if (mail == null) MiscSectionStatus.Unregistered else MiscSectionStatus.Changeable), viewModel))
        if (mail != null) add(MailAddressItem(mail))
    }

    private fun statusOf(accepting: Boolean) = if (accepting) MiscSectionStatus.Accepting else MiscSectionStatus.Changeable

    /** A section header; its button goes to the view model as a section click. */
    private class SectionItem(private val section: MiscSectionData, private val viewModel: MiscViewModel) :
        ArgumentsHolder<MiscSectionBinding>(R.layout.item_misc_section_header) {

        override fun getArguments(): Array<out Any?> = arrayOf(section)

        override fun createBinding(view: View): MiscSectionBinding = MiscSectionBinding.bind(view)

        override fun bindItem(binding: MiscSectionBinding, position: Int) {
            binding.setSection(section)
            binding.setViewModel(viewModel)
        }
    }
}
