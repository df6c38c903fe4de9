/*
 * Request to replace a selected address with a new one under a password, with value equality over
 * all three fields and a toString that masks the password.
 */
package app.address

class UpdAddressReq(
    val newAddress: NewAddress,
    val selectedAddress: Address,
    val password: String
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is app.address.UpdAddressReq) return false

        if (newAddress != other.newAddress) return false
        if (selectedAddress != other.selectedAddress) return false
        if (password != other.password) return false

        return true
    }

    override fun hashCode(): Int {
        var result = newAddress.hashCode()
        // The usual 31-multiplier mix of the same three fields that equals compares, so equal
        // requests hash alike.
        result = 31 * result + selectedAddress.hashCode()
        result = 31 * result + password.hashCode()
        return result
    }

    /**
     * The transaction info sent for bank authentication: the selected and the entered address
     * joined with the server's salt, nulls as empty.
     */
    fun format(salt: String): String = listOf(
        selectedAddress.postCode,
        selectedAddress.addressCode,
        newAddress.address1.value,
        newAddress.address2.value,
        newAddress.address3.value,
        newAddress.nonCode.value,
        salt
    ).joinToString("") { it.orEmpty() }

    override fun toString(): String {
        // The password shows as **** so printed requests never include it, while both addresses
        // use their own toString.
        return "UpdAddressReq(newAddress=$newAddress, selectedAddress=$selectedAddress, password=****)"
    }

}
