/*
 * Lists business-type categories, each tied to a two-digit code from "01" to "31", and makes them
 * Parcelable. The code is never written to a parcel: writeToParcel stores the constant name and
 * the creator reads it back with valueOf, so those two methods must stay in step.
 */
package jp.co.qualatro.rgra.mpp.domain

import android.os.Parcel
import android.os.Parcelable

/**
 * Codes follow declaration order with no gaps, so each constant's ordinal plus one equals its
 * numeric code, for example Retail3 at ordinal 9 with "10". Inserting a constant in the middle of
 * the list would break that match.
 */
enum class BusinessDetails(val code: String) : Parcelable {
    PrimaryIndustries(code = "01"),
    Construction(code = "02"),
    Manufacturing(code = "03"),
    Transportation(code = "04"),
    Wholesale1(code = "05"),
    Wholesale2(code = "06"),
    FoodService(code = "07"),
    Retail1(code = "08"),
    Retail2(code = "09"),
    Retail3(code = "10"),
    RealEstate(code = "11"),
    FinanceOrInsurance(code = "12"),
    InformationAndCommunication1(code = "13"),
    InformationAndCommunication2(code = "14"),
    CryptocurrencyExchange(code = "15"),
    FundTransfer(code = "16"),
    Services1(code = "17"),
    Services2(code = "18"),
    Services3(code = "19"),
    Services4(code = "20"),
    Services5(code = "21"),
    Services6(code = "22"),
    AutomobileMaintenanceOrDemolition(code = "23"),
    Retail4(code = "24"),
    Retail5(code = "25"),
    ExportTrade(code = "26"),
    Investment(code = "27"),
    ConsultingService(code = "28"),
    Pachinko(code = "29"),
    Professional(code = "30"),
    MedicalDoctor(code = "31"),
    ;

    private class BusinessDetailsCreator : Parcelable.Creator<BusinessDetails> {
        /**
         * Rebuilds a constant from the name that writeToParcel wrote. A null string fails at !!,
         * and an unknown name throws from valueOf.
         */
        override fun createFromParcel(parcel: Parcel): BusinessDetails {
            return BusinessDetails.valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<BusinessDetails?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes the name, for example "Retail3", not its code "10".
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BusinessDetails> = BusinessDetailsCreator()
    }
}
