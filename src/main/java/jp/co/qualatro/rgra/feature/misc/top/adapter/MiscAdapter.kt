/*
 * Builds the rows of the contact list from the view model's ContactInfo and passes them to
 * Groupie's update, which replaces the current rows. Each section starts with a SectionItem
 * header. The header's status is derived from its values' accepting status. The values follow as a
 * plain row, or as an accepting row that shows the pending value beside the registered one.
 * Headers bind both their section data and the view model, so their buttons reach the view model.
 */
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
import misc.MiscAcceptingPhoneItem
import misc.MiscAcceptingPhoneModel
import misc.MiscPhoneItem
import misc.MiscPhoneModel
import ui.address.items.AddressItem
import ui.address.items.MiscAcceptingAddressItem
import ui.address.items.MiscAcceptingAddressModel

/**
 * The contact list of the contact-information top: a header per section (address, phones, e-mail
 * address) with its change button, then the registered values. It reads the view model's latest
 * contact information; a section whose change is still being accepted offers no change button.
 */
class MiscAdapter(private val viewModel: MiscViewModel) : GroupAdapter<GroupieViewHolder>() {

    /**
     * An empty list removes every row.
     */
    fun initItemList() = update(emptyList())

    fun updateItemList() {
        // While contactInfo is null, the current rows stay as they are.
        val contact = viewModel.contactInfo.value ?: return
        update(items(contact))
    }

    private fun items(contact: ContactInfo): List<Item<*>> = buildList {
        val address = contact.addressInfo
        val addressStatus = address.acceptingStatus
        // The header is Accepting only for AddressAcceptingStatus.Register. That case also shows
        // the accepting address next to the registered one; otherwise the registered address is
        // shown, or "" when it is null.
        add(SectionItem(MiscSectionData(MiscSectionHeaderType.Address, statusOf(addressStatus is AddressAcceptingStatus.Register)), viewModel))
        add(if (addressStatus is AddressAcceptingStatus.Register) MiscAcceptingAddressItem(MiscAcceptingAddressModel(address.registeredAddress, addressStatus.acceptingAddress))
            else AddressItem(address.registeredAddress.orEmpty()))

        // The safe casts give null for any status that is not Register, so non-null means that
        // phone has a change pending.
        val mobile = contact.mobilePhoneInfo.acceptingStatus as? MobilePhoneAcceptingStatus.Register
        val tel = contact.telInfo.acceptingStatus as? TelAcceptingStatus.Register
        val business = contact.businessPhoneInfo.acceptingStatus as? BusinessPhoneAcceptingStatus.Register
        // One pending phone makes the whole section Accepting; for example, a pending business
        // phone alone does so.
        add(SectionItem(MiscSectionData(MiscSectionHeaderType.Phone, statusOf(mobile != null || tel != null || business != null)), viewModel))
        // top and bottom are set only on the first and last of the three phone rows.
        add(phoneItem(R.string.misc_phone_label_mobile, contact.mobilePhoneInfo.registeredMobilePhone, mobile?.acceptingMobilePhone, mobile != null, top = true))
        add(phoneItem(R.string.misc_phone_label_home, contact.telInfo.registeredTel, tel?.acceptingTel, tel != null))
        add(phoneItem(R.string.misc_phone_label_business, contact.businessPhoneInfo.registeredBusinessPhone, business?.acceptingBusinessPhone, business != null, bottom = true))

        val mail = contact.mailAddress
        // Mail is never Accepting: it is Unregistered with no row when null, and Changeable with a
        // MailAddressItem otherwise.
        add(SectionItem(MiscSectionData(MiscSectionHeaderType.MailAddress, if (mail == null) MiscSectionStatus.Unregistered else MiscSectionStatus.Changeable), viewModel))
        if (mail != null) add(MailAddressItem(mail))
    }

    /** A phone row; one whose change is being accepted also shows the number being accepted. */
    private fun phoneItem(label: Int, registered: String?, accepting: String?, isAccepting: Boolean, top: Boolean = false, bottom: Boolean = false): Item<*> =
        if (isAccepting) MiscAcceptingPhoneItem(MiscAcceptingPhoneModel(stringId(label), registered, accepting, top, bottom))
        else MiscPhoneItem(MiscPhoneModel(stringId(label), registered, top, bottom))

    /**
     * Maps the pending flag to a status; Unregistered never comes from here.
     */
    private fun statusOf(accepting: Boolean) = if (accepting) MiscSectionStatus.Accepting else MiscSectionStatus.Changeable

    /** A section header; its button goes to the view model as a section click. */
    private class SectionItem(private val section: MiscSectionData, private val viewModel: MiscViewModel) :
        ArgumentsHolder<MiscSectionBinding>(R.layout.item_misc_section_header) {

        /**
         * The section is the only argument given to ArgumentsHolder.
         */
        override fun getArguments(): Array<out Any?> = arrayOf(section)

        override fun createBinding(view: View): MiscSectionBinding = MiscSectionBinding.bind(view)

        /**
         * Each bind sets both the section and the view model.
         */
        override fun bindItem(binding: MiscSectionBinding, position: Int) {
            binding.setSection(section)
            binding.setViewModel(viewModel)
        }
    }
}
