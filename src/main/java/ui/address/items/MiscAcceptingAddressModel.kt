/*
 * Holds a registered and an accepting address, either possibly null.
 */
package ui.address.items

data class MiscAcceptingAddressModel(val registeredAddress: String?, val acceptingAddress: String?)
