/*
 * Defines the fixed rows of a list as a sealed hierarchy, each with title, icon, span and
 * external-link values plus a mutable divider kind. Amount rows and Notice are data classes that
 * rebuild themselves from a MyPageInfo through mapToEvent; all other rows are singletons.
 * isSameKind splits rows into three families: amount rows, simple rows and the placeholder. The
 * companion builds two ordered lists, and the divider values it sets on singleton objects are
 * shared state, so any later change to them shows in both lists.
 */
package app.mypage.item

import jp.co.qualatro.rgra.feature.top.mypage.MyPageDivider
import jp.co.qualatro.rgra.mpp.domain.AtmTreatmentStatus
import jp.co.qualatro.rgra.mpp.domain.MyPageInfo
import jp.co.qualatro.rgra.mpp.domain.ServiceType

sealed class MyPageItem {
    abstract val titleRes: Int
    abstract val iconRes: Int
    abstract val span: Int
    abstract val isExLink: Boolean

    /**
     * Every new instance starts at Item, including those made by a data class copy(), because this
     * is not a constructor property. For the same reason, it plays no part in data class equals or
     * hashCode.
     */
    var divider: MyPageDivider = MyPageDivider.Item

    /**
     * Compares families, not identity. Deposit against Borrowing gives true, but any AmountItem
     * against any SimpleItem gives false.
     */
    abstract fun isSameKind(other: MyPageItem): Boolean

    sealed class AmountItem : MyPageItem() {
        /**
         * Null in the instances the companion lists create, until mapToEvent fills it from
         * MyPageInfo.
         */
        abstract val amount: Long?
        override val isExLink: Boolean = false

        override fun isSameKind(other: MyPageItem): Boolean {
            return other is AmountItem
        }

        data class Deposit(
            override val amount: Long? = null,
            val ordinaryAccountUnitCount: Long = 0L,
            val status: AtmTreatmentStatus = AtmTreatmentStatus.Normal,
        ) : AmountItem(), TopEventMapper {
            override val titleRes: Int = 2131886278
            override val iconRes: Int = 2131230927
            override val span: Int = 0

            /**
             * Takes all three fields from info.
             */
            override fun mapToEvent(info: MyPageInfo): MyPageItem {
                // copy() leaves divider at Item, which is the divider Deposit has in both
                // companion lists anyway.
                return copy(
                    amount = info.ordinaryAccountTotalBalance,
                    ordinaryAccountUnitCount = info.ordinaryAccountUnitCount,
                    status = info.atmPreferentialTreatmentStatus,
                )
            }
        }

        data class Investment(
            override val amount: Long? = null,
        ) : AmountItem(), TopEventMapper {
            override val titleRes: Int = 2131886276
            override val iconRes: Int = 2131230954
            override val span: Int = 0

            /**
             * Only amount is replaced. divider is carried over from this item.
             */
            override fun mapToEvent(info: MyPageInfo): MyPageItem =
                copy(amount = info.investTotalBalance).also { it.divider = divider }

        }

        data class Borrowing(
            override val amount: Long? = null,
        ) : AmountItem(), TopEventMapper {
            override val titleRes: Int = 2131886269
            override val iconRes: Int = 2131230998
            override val span: Int = 1

            /**
             * The also block restores divider. Without it, copy() would reset it to Item and drop
             * the Group that the companion lists give Borrowing.
             */
            override fun mapToEvent(info: MyPageInfo): MyPageItem =
                copy(amount = info.totalBorrowingAmount).also { it.divider = divider }
        }

        data class FixedDeposit(
            override val amount: Long? = null,
        ) : AmountItem(), TopEventMapper {
            override val titleRes: Int = 2131886272
            override val iconRes: Int = 2131231060
            override val span: Int = 0

            /**
             * Nothing is carried over: the copy gets Item, the same divider FixedDeposit has in
             * both companion lists.
             */
            override fun mapToEvent(info: MyPageInfo): MyPageItem =
                copy(amount = info.fixedAccountTotalBalance)
        }
    }

    /**
     * All rows here except Notice are objects, so each has one divider value for the whole
     * process. Notice is a data class, so every Notice instance has its own divider.
     */
    sealed class SimpleItem : MyPageItem() {
        /**
         * Any SimpleItem matches, object or Notice; for example, ProfileItem.isSameKind(Notice())
         * is true.
         */
        override fun isSameKind(other: MyPageItem): Boolean {
            return other is SimpleItem
        }

        object ReserveItem : SimpleItem() {
            override val titleRes: Int = 2131886285
            override val iconRes: Int = 2131230992
            override val span: Int = 1
            override val isExLink: Boolean = false
        }

        object ProfileItem : SimpleItem() {
            override val titleRes: Int = 2131886279
            override val iconRes: Int = 2131231037
            override val span: Int = 0
            override val isExLink: Boolean = false
        }

        object SettingsItem : SimpleItem() {
            override val titleRes: Int = 2131886280
            override val iconRes: Int = 2131231073
            override val span: Int = 0
            override val isExLink: Boolean = false
        }

        object HelpItem : SimpleItem() {
            override val titleRes: Int = 2131886271
            override val iconRes: Int = 2131231047
            override val span: Int = 0
            override val isExLink: Boolean = false
        }

        object InquiryItem : SimpleItem() {
            override val titleRes: Int = 2131886286
            override val iconRes: Int = 2131231063
            override val span: Int = 0
            override val isExLink: Boolean = false
        }

        /**
         * Also supplies a ServiceType through ServiceTypeProvider, and it appears only in
         * extendedItems.
         */
        object JalmeRaCardItem : SimpleItem(), ServiceTypeProvider {
            override val titleRes: Int = 2131886284
            override val iconRes: Int = 2131230978
            override val serviceType: ServiceType = ServiceType.ApplyJalmeRaCard
            override val isExLink: Boolean = false
            override val span: Int = 0
        }

        /**
         * One of three rows whose isExLink is true; the others are FavoriteItem and ServiceItem.
         */
        object SecurityItem : SimpleItem() {
            override val titleRes: Int = 2131886283
            override val iconRes: Int = 2131230977
            override val span: Int = 0
            override val isExLink: Boolean = true
        }

        data class Notice(
            val unreadCount: Long = 0L,
        ) : SimpleItem(), TopEventMapper {
            override val titleRes: Int = 2131886273
            override val iconRes: Int = 2131231035
            override val span: Int = 1
            override val isExLink: Boolean = false

            /**
             * The returned Notice has divider Item, the same value Notice has in both companion
             * lists.
             */
            override fun mapToEvent(info: MyPageInfo): MyPageItem =
                copy(unreadCount = info.noticeUnreadCount)
        }

        object FavoriteItem : SimpleItem() {
            override val titleRes: Int = 2131886274
            override val iconRes: Int = 2131231044
            override val span: Int = 1
            override val isExLink: Boolean = true
        }

        /**
         * Like JalmeRaCardItem, it supplies a ServiceType and is listed only in extendedItems.
         */
        object MiscellaneousItem : SimpleItem(), ServiceTypeProvider {
            override val titleRes: Int = 2131886277
            override val iconRes: Int = 2131231027
            override val span: Int = 1
            override val serviceType: ServiceType = ServiceType.Miscellaneous
            override val isExLink: Boolean = false
        }

        object MessageItem : SimpleItem() {
            override val titleRes: Int = 2131886282
            override val iconRes: Int = 2131231051
            override val span: Int = 2
            override val isExLink: Boolean = false
        }

        object ServiceItem : SimpleItem() {
            override val titleRes: Int = 2131886275
            override val iconRes: Int = 2131230996
            override val span: Int = 3
            override val isExLink: Boolean = true
        }
    }

    // Icon and external-link flag must not be read for this item.
    object PlaceholderItem : MyPageItem() {
        /**
         * Serves as the lazy initializer for iconRes and never returns normally. Because lazy
         * stores no value when the initializer throws, every read of iconRes throws
         * IllegalStateException again.
         */
        private object IconAccessor : () -> Int {
            override fun invoke(): Int = throw IllegalStateException("Cannot access icon")
        }

        /**
         * Same mechanism for isExLink: each read throws, because no value is ever stored.
         */
        private object ExLinkAccessor : () -> Boolean {
            override fun invoke(): Boolean = throw IllegalStateException("Cannot access isExLink")
        }

        override val titleRes: Int = 2131886281
        override val iconRes: Int by lazy(IconAccessor)
        override val span: Int = 0
        override val isExLink: Boolean by lazy(ExLinkAccessor)

        /**
         * Matches only itself, so the placeholder never counts as the same kind as an amount or
         * simple row.
         */
        override fun isSameKind(other: MyPageItem): Boolean {
            return other is PlaceholderItem
        }
    }

    companion object {
        /**
         * Evaluated once, when the companion is initialized. The data class rows are fresh
         * instances in each list, while the object rows are the very instances that extendedItems
         * also holds.
         */
        val baseItems: List<MyPageItem> = run {
            val divGroup = MyPageDivider.Group
            val divNone = MyPageDivider.None

            mutableListOf<MyPageItem>().also {
                // Group is set on Investment, Borrowing, SecurityItem and FavoriteItem.
                // PlaceholderItem gets None, and every other row keeps the default Item.
                it += AmountItem.Deposit()
                it += AmountItem.FixedDeposit()
                it += AmountItem.Investment().apply { divider = divGroup }
                it += AmountItem.Borrowing().apply { divider = divGroup }
                // None makes MyPageDividerDecoration draw nothing under this row, because no
                // drawable is loaded for that kind.
                it += PlaceholderItem.apply { divider = divNone }
                it += SimpleItem.InquiryItem
                it += SimpleItem.ProfileItem
                it += SimpleItem.SettingsItem
                it += SimpleItem.HelpItem
                it += SimpleItem.SecurityItem.apply { divider = divGroup }
                it += SimpleItem.Notice()
                it += SimpleItem.ReserveItem
                it += SimpleItem.FavoriteItem.apply { divider = divGroup }
                it += SimpleItem.MessageItem
                it += SimpleItem.ServiceItem
            }
        }

        /**
         * Same sequence as baseItems plus JalmeRaCardItem and MiscellaneousItem. Divider
         * assignments on the objects must match baseItems, because both lists hold the same
         * instances.
         */
        val extendedItems: List<MyPageItem> = run {
            val divGroup = MyPageDivider.Group
            val divNone = MyPageDivider.None

            mutableListOf<MyPageItem>().also {
                // Creates new Deposit, FixedDeposit, Investment, Borrowing and Notice instances,
                // separate from those in baseItems, so their dividers are set again here.
                it += AmountItem.Deposit()
                it += AmountItem.FixedDeposit()
                it += AmountItem.Investment().apply { divider = divGroup }
                it += AmountItem.Borrowing().apply { divider = divGroup }
                it += PlaceholderItem.apply { divider = divNone }
                it += SimpleItem.InquiryItem
                it += SimpleItem.ProfileItem
                it += SimpleItem.SettingsItem
                it += SimpleItem.HelpItem
                // Inserted between HelpItem and SecurityItem. MiscellaneousItem likewise sits
                // between ReserveItem and FavoriteItem, and every other position matches
                // baseItems.
                it += SimpleItem.JalmeRaCardItem
                // SecurityItem is the same object baseItems already set to Group, so this
                // assignment leaves its value unchanged.
                it += SimpleItem.SecurityItem.apply { divider = divGroup }
                it += SimpleItem.Notice()
                it += SimpleItem.ReserveItem
                it += SimpleItem.MiscellaneousItem
                it += SimpleItem.FavoriteItem.apply { divider = divGroup }
                it += SimpleItem.MessageItem
                it += SimpleItem.ServiceItem
            }
        }
    }
}
