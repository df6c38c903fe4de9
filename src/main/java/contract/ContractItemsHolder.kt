package contract

import deposit.CardNavigator

/**
 * Exposes card navigators and also receives contract view state changes.
 */
interface ContractItemsHolder : ContractListener {
    val items: List<CardNavigator>
}
