/*
 * Dividable contract view state that supplies header, footer, subtitle, label, hint and action
 * texts plus an icon resource id.
 */
package contract

import app.ui.list.Dividable

interface ContractViewState : Dividable {
    val headerText: String

    val footerText: String

    val subtitle: String

    val label: String

    val hint: String

    val actionText: String

    val iconRes: Int
}
