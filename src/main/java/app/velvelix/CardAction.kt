/*
 * Defines the actions a user can pick for a card as a sealed hierarchy, where every action carries
 * index, a drawable resource id, and count, a string resource id. Details actions cover
 * remittance, saving deposit and the alert edit and dismiss choices; delete actions cover deleting
 * a card and its alert. Each concrete action implements Parcelable by hand so it can travel in a
 * Bundle: writeToParcel writes the fields in a fixed order, and its CREATOR reads them back in
 * that same order.
 */
package app.velvelix

import account.product.Product
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import app.state.flow.DepositStateParcelable
import jp.co.qualatro.rgra.mpp.domain.mycard.parameter.RemittanceParams

sealed class CardAction: DepositStateParcelable {

    sealed class CardDetailsAction: CardAction() {

        /**
         * Every details action, alert actions included, shows the upward arrow drawable unless it
         * overrides index, as CardDismissAction does.
         */
        override val index = R.drawable.ic_baseline_arrow_upward_24

        data class Remittance(
            val parameter: RemittanceParams,
            val cardId: String) : CardDetailsAction(), Parcelable {

            override val count = R.string.card_detail_remittance_title

            override fun describeContents(): Int = 0

            /**
             * The parameter is written before cardId, and createFromParcel must read them in this
             * order; swapping either side would misread the parcel.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeParcelable(parameter, flags)
                dest.writeString(cardId)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Remittance> = object : Parcelable.Creator<Remittance> {
                    // Both fields are required: the !! operators throw NullPointerException when
                    // the parcel yields null for either one.
                    override fun createFromParcel(parcel: Parcel): Remittance = Remittance(
                        parcel.readParcelable(Remittance::class.java.classLoader)!!,
                        parcel.readString()!!)
                    override fun newArray(size: Int): Array<Remittance?> = arrayOfNulls(size)
                }
            }
        }

        data class SavingDeposit(
            val details: Product.SavingDeposit,
            val cardId: String) : CardDetailsAction(), Parcelable {

            override val count = R.string.card_detail_saving_deposit_title

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeParcelable(details, flags)
                dest.writeString(cardId)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<SavingDeposit> = object : Parcelable.Creator<SavingDeposit> {
                    override fun createFromParcel(parcel: Parcel): SavingDeposit = SavingDeposit(
                        parcel.readParcelable(SavingDeposit::class.java.classLoader)!!,
                        parcel.readString()!!
                    )
                    override fun newArray(size: Int): Array<SavingDeposit?> = arrayOfNulls(size)
                }
            }
        }

        sealed class CardAlertAction: CardDetailsAction() {

            data class EditAlert(
                val details: Product.Deposit) : CardAlertAction(), Parcelable {

                override val count = R.string.card_detail_edit_title

                override fun describeContents(): Int = 0

                /**
                 * Only the deposit is written, so the parcel holds a single Parcelable that
                 * createFromParcel reads back.
                 */
                override fun writeToParcel(dest: Parcel, flags: Int) {

                    dest.writeParcelable(details, flags)
                }

                companion object {

                    @JvmField
                    val CREATOR = object : Parcelable.Creator<EditAlert> {

                        override fun createFromParcel(parcel: Parcel): EditAlert {

                            return EditAlert(
                                parcel.readParcelable(EditAlert::class.java.classLoader)!!
                            )
                        }

                        override fun newArray(size: Int): Array<EditAlert?> = arrayOfNulls(size)
                    }
                }
            }

            /**
             * A singleton with no state; it overrides index to show the close drawable instead of
             * the inherited arrow, and uses the dialog cancel button string as its count.
             */
            object CardDismissAction : CardAlertAction(), Parcelable {

                override val index = R.drawable.ic_baseline_close_24

                override val count = R.string.dialog_cancel_button

                override fun describeContents(): Int = 0

                override fun writeToParcel(dest: Parcel, flags: Int) {

                    // There is no data to store, so a single int is written as a marker;
                    // createFromParcel must consume it to keep the parcel position aligned for
                    // whatever follows.
                    dest.writeInt(1)
                }

                @JvmField
                val CREATOR = object : Parcelable.Creator<CardDismissAction> {

                    override fun createFromParcel(parcel: Parcel): CardDismissAction {

                        parcel.readInt()
                        // The same instance is returned, so equality checks against
                        // CardDismissAction still hold after unparcelling.
                        return CardDismissAction
                    }

                    override fun newArray(size: Int): Array<CardDismissAction?> = arrayOfNulls(size)
                }
            }
        }
    }

    sealed class CardDeleteAction : CardAction() {

        /**
         * Every delete action shows the delete drawable.
         */
        override val index: Int
            get() = R.drawable.ic_baseline_delete_24

        /**
         * Unlike the other actions, Delete takes its label from the caller: count returns
         * titleRes, which is parcelled alongside the card id.
         */
        data class Delete(val myCardId: String, @StringRes val titleRes: Int) : CardDeleteAction(), Parcelable {

            override val count: Int
                get() = titleRes

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {

                dest.writeString(myCardId)
                dest.writeInt(titleRes)
            }

            companion object {

                @JvmField
                val CREATOR = object : Parcelable.Creator<Delete> {

                    // Reads the string and then the int, matching the order writeToParcel used.
                    override fun createFromParcel(parcel: Parcel): Delete {

                        return Delete(
                            parcel.readString()!!,
                            parcel.readInt()
                        )
                    }

                    override fun newArray(size: Int): Array<Delete?> = arrayOfNulls(size)
                }
            }
        }

        data class DeleteAlert(
            val details: Product.Deposit
        ) : CardDeleteAction(), Parcelable {

            override val count = R.string.card_detail_delete_title

            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) {

                dest.writeParcelable(details, flags)
            }

            companion object {

                @JvmField
                val CREATOR = object : Parcelable.Creator<DeleteAlert> {

                    override fun createFromParcel(parcel: Parcel): DeleteAlert {

                        return DeleteAlert(
                            parcel.readParcelable(DeleteAlert::class.java.classLoader)!!
                        )
                    }

                    override fun newArray(size: Int): Array<DeleteAlert?> = arrayOfNulls(size)
                }
            }
        }
    }
}
