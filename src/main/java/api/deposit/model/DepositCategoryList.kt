/*
 * Wraps a list of transaction categories so it can pass through an Android Parcel, as deposit
 * categories, withdrawal categories, or a singleton whose list is empty. The two list variants
 * write a leading element count, which their creators read back as an int. Each element follows as
 * its own fields with no type tag, so each creator must know the element type and use that type's
 * CREATOR. The empty variant writes a single int, and its creator consumes it and returns the same
 * object. Writes and reads must stay in the same order, or every later field in the parcel is
 * misread.
 */
package api.deposit.model

import android.os.Parcel
import android.os.Parcelable
import app.deposit.search.ParcelListWriter
import jp.co.qualatro.rgra.mpp.domain.ParcelListReader
import jp.co.qualatro.rgra.mpp.domain.repository.deposit.model.DepositTransactionCategory

sealed interface DepositCategoryList : Parcelable{
    val categoryList: List<DepositTransactionCategory>

    data class DepositCategories(override val categoryList: List<DepositTransactionCategory.Deposit>) : DepositCategoryList {

        override fun toString(): String {
            return "Deposit(categoryList=$categoryList)"
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Each category is written with its own writeToParcel rather than writeParcelable, so
            // no class name goes into the parcel and createFromParcel must read the elements with
            // DepositTransactionCategory.Deposit.CREATOR.
            for (it in ParcelListWriter.begin(categoryList, out)) {
                it.writeToParcel(out, flags)
            }
        }

        class DepositCategoriesCreator : Parcelable.Creator<DepositCategories> {
            override fun createFromParcel(parcel: Parcel): DepositCategories {
                // The count comes first because the output of ParcelListWriter.begin is read back
                // here as an int; for example, a list of 3 categories gives size 3 and then three
                // element reads.
                val size = parcel.readInt()
                return DepositCategories(
                    buildList(size) {
                        var index = 0

                        // readElement returns the next index, advanced by the last argument, 1, so
                        // the loop stops once index equals size; a size of 0 skips the loop and
                        // gives an empty list.
                        while (index != size) {
                            index = ParcelListReader.readElement(
                                DepositTransactionCategory.Deposit.CREATOR,
                                parcel,
                                this,
                                index,
                                1
                            )
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<DepositCategories?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<DepositCategories> = DepositCategoriesCreator()
        }
    }

    data class WithdrawCategories(override val categoryList: List<DepositTransactionCategory.Withdrawal>) : DepositCategoryList {

        override fun toString(): String {
            return "Withdrawal(categoryList=$categoryList)"
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            for (it in ParcelListWriter.begin(categoryList, out)) {
                it.writeToParcel(out, flags)
            }
        }

        class WithdrawCategoriesCreator : Parcelable.Creator<WithdrawCategories> {
            override fun createFromParcel(parcel: Parcel): WithdrawCategories {
                val size = parcel.readInt()
                return WithdrawCategories(
                    buildList(size) {
                        var index = 0

                        while (index != size) {
                            index = ParcelListReader.readElement(
                                DepositTransactionCategory.Withdrawal.CREATOR,
                                parcel,
                                this,
                                index,
                                1
                            )
                        }
                    }
                )
            }

            override fun newArray(size: Int): Array<WithdrawCategories?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<WithdrawCategories> = WithdrawCategoriesCreator()
        }
    }

    object EmptyCategoryList : DepositCategoryList {
        override val categoryList: List<DepositTransactionCategory>
            get() = listOf()

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // EmptyCategoryListCreator only consumes this value and never checks it; it keeps one
            // int in the parcel, so reading EmptyCategoryList always advances the parcel position
            // by the same amount.
            parcel.writeInt(1)
        }

        class EmptyCategoryListCreator : Parcelable.Creator<EmptyCategoryList> {
            override fun createFromParcel(parcel: Parcel): EmptyCategoryList {
                parcel.readInt()
                // Returning the object itself rather than a new instance keeps EmptyCategoryList a
                // singleton after unparcelling, so identity checks against it still hold.
                return EmptyCategoryList
            }

            override fun newArray(size: Int): Array<EmptyCategoryList?> {
                return arrayOfNulls(size)
            }
        }

        @JvmField
        val CREATOR:Parcelable.Creator<EmptyCategoryList> = EmptyCategoryListCreator()
    }
}
