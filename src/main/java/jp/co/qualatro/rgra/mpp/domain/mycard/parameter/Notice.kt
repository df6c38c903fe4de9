/*
 * Carries one notice entry so it can be read from JSON with kotlinx.serialization and also passed
 * between Android components through a Parcel. For JSON, the type code travels as a plain string
 * through the private serializer. For parcels, the type code's own parcelable methods handle it.
 * The parcel constructor must read the fields in the same order that writeToParcel writes them:
 * type code, then number, then title.
 */
package jp.co.qualatro.rgra.mpp.domain.mycard.parameter

import android.os.Parcel
import android.os.Parcelable
import jp.co.qualatro.rgra.mpp.domain.AppriseTypeCd
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * お知らせ情報
 *
 * @property appriseTypeCd 通知種別コード
 * @property noticeNo お知らせ管理番号
 * @property noticeTitle お知らせタイトル
 */
@Serializable
data class Notice(
    @SerialName("apprise_type_cd")
    @Serializable(with = AppriseTypeCdSerializer::class)
    val appriseTypeCd: AppriseTypeCd,
    @SerialName("notice_no")
    val noticeNo: String,
    @SerialName("notice_title")
    val noticeTitle: String,
) : MyCardParam(), Parcelable {
    /**
     * Reads in writeToParcel's order. The `!!` throws if the parcel holds a null string at either
     * position.
     */
    private constructor(parcel: Parcel) : this(
        appriseTypeCd = AppriseTypeCd.CREATOR.createFromParcel(parcel),
        noticeNo = parcel.readString()!!,
        noticeTitle = parcel.readString()!!,
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The type code writes its own record first, so AppriseTypeCd.CREATOR can read it back at
        // the start of the parcel constructor.
        appriseTypeCd.writeToParcel(dest, flags)
        dest.writeString(noticeNo)
        dest.writeString(noticeTitle)
    }

    override fun describeContents(): Int = 0

    /**
     * Maps the code to its `value` string on output and back through AppriseTypeCd.fromValue on
     * input. The descriptor is named after the class's simple name, and requireNotNull throws if
     * that name is null.
     */
    private object AppriseTypeCdSerializer : KSerializer<AppriseTypeCd> {
        override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor(
                requireNotNull(AppriseTypeCd::class.simpleName),
                PrimitiveKind.STRING
            )

        override fun serialize(encoder: Encoder, value: AppriseTypeCd) =
            encoder.encodeString(value.value)

        override fun deserialize(decoder: Decoder): AppriseTypeCd =
            AppriseTypeCd.fromValue(decoder.decodeString())
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Notice> {
            override fun createFromParcel(parcel: Parcel): Notice = Notice(parcel)
            override fun newArray(size: Int): Array<Notice?> = arrayOfNulls(size)
        }
    }
}
