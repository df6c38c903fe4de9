/*
 * Models the cards of a card list as a sealed family with one subclass for each of several
 * MyCardType values. Each subclass is Parcelable with a hand-written layout, and its CREATOR must
 * read back in the same order. The companion builds cards from raw strings through the type's
 * creator and finds the card that an inserted type should follow. Cards order by type alone
 * through compareTo, and isSameCard matches type and id, while data-class equality compares every
 * constructor field.
 */
package app.mycard

import android.os.Parcel
import android.os.Parcelable
import json.JsonSerializer
import kotlinx.parcelize.parcelableCreator
import jp.co.qualatro.rgra.mpp.domain.mycard.MyCardType
import jp.co.qualatro.rgra.mpp.domain.mycard.parameter.LanroTroParams
import jp.co.qualatro.rgra.mpp.domain.mycard.parameter.DepositParams
import jp.co.qualatro.rgra.mpp.domain.mycard.parameter.MyCardParam
import jp.co.qualatro.rgra.mpp.domain.mycard.parameter.NoticeParams
import jp.co.qualatro.rgra.mpp.domain.mycard.parameter.RemittanceParams
import jp.co.qualatro.rgra.mpp.domain.mycard.parameter.SavingDepositParams

/**
 * マイカード情報
 *
 * @property type カードの種類
 * @property id カードの識別子
 * @property isRecommended おすすめ表示かどうか
 * @property parameter パラメータ
 */
sealed class MyCard<T: MyCardParam>: Parcelable, Comparable<MyCard<*>> {
    abstract val id: String

    abstract val isRecommended: Boolean

    /**
     * Protected, so only subclasses and code inside MyCard, such as compareTo, isSameCard and
     * findPreviousId, read it. Each subclass returns a fixed value from a getter, so type stays
     * out of equals, hashCode and the parcel.
     */
    protected abstract val type: MyCardType

    /**
     * Nullable in the base. Deposit may hold null, JalmeRa and SearchBranch always return null,
     * and the other subclasses narrow it to a non-null type.
     */
    abstract val parameter: T?

    companion object {
        val serializer: JsonSerializer.Serializer = JsonSerializer.Default

        // Returns null when fromValue does not recognize type; otherwise all four arguments, with
        // parameter still a raw string, go to that type's creator, which decides what to build.
        fun create(type: String, id: String, isRecommended: Boolean, parameter: String?, isBalanceVisible: Boolean): MyCard<*>? {
            val cardType = MyCardType.fromValue(value = type) ?: return null
            return cardType.creator.invoke(/* id = */ id, /* isRecommended = */ isRecommended, /* parameter = */ parameter, /* isBalanceVisible = */ isBalanceVisible)
        }

        /**
         * 種類ごとの先頭カードと挿入するカードを種類順に並べ、挿入位置の直前にあるカードのIDを返す
         */
        fun findPreviousId(list: List<MyCard<*>>, insertType: MyCardType): String? {
            // Stands in for the card being inserted. It is appended last, and sortedWith is
            // stable, so it sorts after an existing card of the same type.
            val dummyCard = Pair(insertType, "dummyId")

            // groupBy keeps first-seen order, and only each type's first card survives as a (type,
            // id) pair. Example with order A < B < C: cards [A:a1, A:a2, C:c1] and insertType B
            // sort to [(A,a1), (B,dummy), (C,c1)], so the result is a1. If insertType already
            // exists, the result is the first id of that type. If insertType sorts before every
            // present type, or the list is empty, indexOf gives 0 and the result is null.
            return list.groupBy { it.type }.values.map { cards -> cards.first().let { Pair(it.type, it.id) } }
                .let { (it + dummyCard).sortedWith(MyCardTypeComparator()) }
                .let { sorted ->
                    sorted.indexOf(dummyCard)
                        .let { if (it > 0) it else null }?.let { index -> sorted[index - 1].second }
                }
        }
    }

    /**
     * 入出金情報
     * @property id カードの識別子
     * @property isRecommended おすすめ表示かどうか
     * @property isBalanceVisible 残高表示の有無
     * @property type 入出金
     * @property parameter パラメータ
     */
    data class Deposit(override val id: String, override val isRecommended: Boolean, override val parameter: DepositParams?, val isBalanceVisible: Boolean): MyCard<DepositParams>() {
        override val type: MyCardType
            get() = MyCardType.Deposit

        /**
         * 0 declares that no file descriptors are in the parcel; every subclass returns the same.
         */
        override fun describeContents(): Int = 0

        /**
         * Field order here is the parcel layout and must match createFromParcel: id, then
         * isRecommended as 1/0, then a 1/0 presence flag followed by the params only when present,
         * then isBalanceVisible.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
            out.writeInt(if (isRecommended) 1 else 0)
            if (parameter == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                parameter.writeToParcel(out, flags)
            }
            out.writeInt(if (isBalanceVisible) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Deposit> =
            object : Parcelable.Creator<Deposit> {
                // Reads in write order. The presence int decides whether DepositParams are read at
                // all, and readString()!! throws if the id slot holds null.
                override fun createFromParcel(parcel: Parcel): Deposit =
                    Deposit(
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        if (parcel.readInt() == 0) null else DepositParams.CREATOR.createFromParcel(parcel),
                        parcel.readInt() != 0)
                // The creator contract: an array of the requested size with every entry null.
                override fun newArray(size: Int): Array<Deposit?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Visaデビットカード情報
     * @property id カードの識別子
     * @property isRecommended おすすめ表示かどうか
     * @property type Visaデビットカード
     * @property parameter パラメータ
     */
    data class JalmeRa(override val id: String, override val isRecommended: Boolean): MyCard<MyCardParam>() {
        override val type: MyCardType
            get() = MyCardType.JalmeRa

        /**
         * Always null, which is why the parcel carries no parameter for this type.
         */
        override val parameter: MyCardParam?
            get() = null

        override fun describeContents(): Int = 0

        /**
         * Two fields only, id then isRecommended as 1/0, and createFromParcel reads exactly these
         * two back.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
            out.writeInt(if (isRecommended) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<JalmeRa> =
            object : Parcelable.Creator<JalmeRa> {
                override fun createFromParcel(parcel: Parcel): JalmeRa =
                    JalmeRa(
                        parcel.readString()!!,
                        parcel.readInt() != 0)
                override fun newArray(size: Int): Array<JalmeRa?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * カードローン情報
     * @property id カードローンの識別子
     * @property isRecommended おすすめ表示かどうか
     * @property type カードローン
     */
    data class LanroTro(override val id: String, override val isRecommended: Boolean, override val parameter: LanroTroParams): MyCard<LanroTroParams>() {
        override val type: MyCardType
            get() = MyCardType.LanroTro

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<LanroTro>
            = object : Parcelable.Creator<LanroTro> {
                // Params are read unconditionally because writeToParcel always writes them right
                // after id and the flag, with no presence int.
                override fun createFromParcel(parcel: Parcel): LanroTro =
                    LanroTro(
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        LanroTroParams.CREATOR.createFromParcel(parcel))
                override fun newArray(size: Int): Array<LanroTro?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
            out.writeInt(if (isRecommended) 1 else 0)
            // Unlike Deposit, parameter is non-null here, so no presence int comes before it.
            parameter.writeToParcel(out, flags)
        }
    }

    /**
     * 送金情報
     * @property id 送金の識別子
     * @property isRecommended おすすめ表示かどうか
     * @property type 送金
     * @property parameter パラメータ
     */
    data class Remittance2(override val id: String, override val isRecommended: Boolean, val remittanceParams: RemittanceParams): MyCard<RemittanceParams>() {
        /**
         * Returns the constructor's remittanceParams, so parameter and the data-class field are
         * the same object.
         */
        override val parameter: RemittanceParams
            get() = remittanceParams

        override val type: MyCardType
            get() = MyCardType.Remittance

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Remittance2> = object : Parcelable.Creator<Remittance2> {
                // Mirrors writeToParcel: id, flag, then RemittanceParams read from the current
                // parcel position.
                override fun createFromParcel(parcel: Parcel): Remittance2
                = Remittance2(
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    RemittanceParams.CREATOR.createFromParcel(parcel))

                override fun newArray(size: Int): Array<Remittance2?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        /**
         * Same layout as LanroTro: id, then the flag, then the params with no presence flag.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
            out.writeInt(if (isRecommended) 1 else 0)
            parameter.writeToParcel(out, flags)
        }
    }

    /**
     * おしらせ情報
     * @property id おしらせの識別子
     * @property isRecommended おすすめ表示かどうか
     * @property type おしらせ
     * @property parameter パラメータ
     */
    data class Notice2(override val id: String, override val isRecommended: Boolean, val noticeParams: NoticeParams): MyCard<NoticeParams>() {
        /**
         * Returns noticeParams, so a Notice2 always has params and equality compares them through
         * that field.
         */
        override val parameter: NoticeParams
            get() = noticeParams

        override val type: MyCardType
            get() = MyCardType.Notice

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Notice2> =
            object : Parcelable.Creator<Notice2> {
                // Reads id, flag, then NoticeParams, the order writeToParcel uses below.
                override fun createFromParcel(parcel: Parcel): Notice2
                = Notice2(
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    NoticeParams.CREATOR.createFromParcel(parcel))

                override fun newArray(size: Int): Array<Notice2?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
            out.writeInt(if (isRecommended) 1 else 0)
            parameter.writeToParcel(out, flags)
        }
    }

    /**
     * 支店検索情報
     * @property id 支店検索の識別子
     * @property isRecommended おすすめ表示かどうか
     * @property type 支店検索
     */
    data class SearchBranch(override val id: String, override val isRecommended: Boolean): MyCard<MyCardParam>() {
        override val type: MyCardType
            get() = MyCardType.SearchBranch

        /**
         * As with JalmeRa, always null, so the parcel holds only id and the recommended flag.
         */
        override val parameter: MyCardParam?
            get() = null

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SearchBranch> =
            object : Parcelable.Creator<SearchBranch> {
                override fun createFromParcel(parcel: Parcel): SearchBranch =
                    SearchBranch(
                        parcel.readString()!!,
                        parcel.readInt() != 0)
                override fun newArray(size: Int): Array<SearchBranch?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
            out.writeInt(if (isRecommended) 1 else 0)
        }
    }

    /**
     * 定期預金情報
     * @property id 定期預金の識別子
     * @property isRecommended おすすめ表示かどうか
     * @property type 定期預金
     * @property parameter パラメータ
     */
    data class SavingDeposit(override val id: String, override val isRecommended: Boolean, val savingDepositParams: SavingDepositParams): MyCard<SavingDepositParams>() {
        /**
         * Returns the constructor's savingDepositParams, so parameter is always non-null.
         */
        override val parameter: SavingDepositParams
            get() = savingDepositParams

        override val type: MyCardType
            get() = MyCardType.SavingDeposit

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavingDeposit> = object : Parcelable.Creator<SavingDeposit> {
                // The params' creator comes from parcelableCreator instead of a CREATOR field. The
                // params are still read at the position writeToParcel put them, after id and the
                // flag.
                override fun createFromParcel(parcel: Parcel): SavingDeposit =
                    SavingDeposit(
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        parcelableCreator<SavingDepositParams>().createFromParcel(parcel))
                override fun newArray(size: Int): Array<SavingDeposit?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(id)
            out.writeInt(if (isRecommended) 1 else 0)
            // Params go last with no presence int, so the reader must always consume them.
            parameter.writeToParcel(out, flags)
        }
    }

    /**
     * Compares by type only, so two cards of one type compare as 0 whatever their ids, and a
     * stable sort keeps them in their incoming order.
     */
    override operator fun compareTo(other: MyCard<*>): Int {
        return type.compareTo(other.type)
    }

    /**
     * Identity is type plus id; isRecommended, parameter and isBalanceVisible are ignored.
     */
    fun isSameCard(other: MyCard<*>): Boolean =
        type == other.type && id == other.id

}
