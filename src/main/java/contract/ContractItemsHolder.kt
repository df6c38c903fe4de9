/*
 * Contract listener that also exposes the contract items it currently holds.
 */
package contract

import app.deposit.details.ContractItem as CardNavigator

interface ContractItemsHolder : ContractListener {
    val items: List<CardNavigator>
}
