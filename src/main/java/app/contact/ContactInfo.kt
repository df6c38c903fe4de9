/*
 * Bundles the address, mobile, landline and business phone infos with an e-mail address into one
 * parcelable record. writeToParcel flattens each nested info into the same parcel and then writes
 * the e-mail. createFromParcel rebuilds them by calling each nested CREATOR in the same order.
 */
package app.contact

import android.os.Parcel
import android.os.Parcelable

/**
 * ContactInfo
 *
 * @property addressInfo 登録済み担当者住所受付状態
 * @property mobilePhoneInfo 登録済み担当者携帯電話受付状態
 * @property telInfo 登録済み担当者固定電話受付状態
 * @property businessPhoneInfo 登録済み会社固定電話受付状態
 * @property mailAddress メールアドレス
 */
data class ContactInfo(
    val addressInfo: AddressInfo,
    val mobilePhoneInfo: MobilePhoneInfo,
    val telInfo: TelInfo,
    val businessPhoneInfo: BusinessPhoneInfo,
    val mailAddress: String?
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ContactInfo> {
        override fun createFromParcel(parcel: Parcel): ContactInfo {
            // Reads must mirror writeToParcel exactly: address, mobile, tel, business phone, then
            // e-mail. Nothing in the parcel marks where one nested block ends and the next begins.
            return ContactInfo(
                addressInfo = AddressInfo.CREATOR.createFromParcel(parcel),
                mobilePhoneInfo = MobilePhoneInfo.CREATOR.createFromParcel(parcel),
                telInfo = TelInfo.CREATOR.createFromParcel(parcel),
                businessPhoneInfo = BusinessPhoneInfo.CREATOR.createFromParcel(parcel),
                mailAddress = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ContactInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flag: Int) {
        // Calling writeToParcel directly, rather than writeParcelable, writes no class name for
        // the nested info, so the reader must already know each type.
        addressInfo.writeToParcel(out, flag)
        mobilePhoneInfo.writeToParcel(out, flag)
        telInfo.writeToParcel(out, flag)
        businessPhoneInfo.writeToParcel(out, flag)
        out.writeString(mailAddress)
    }
}
