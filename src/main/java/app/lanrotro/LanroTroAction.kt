/*
 * Inputs to the store: Update starts a save, Confirm leaves Error, Load and Fail report the
 * outcome.
 */
package app.lanrotro

sealed class LanroTroAction {
    data class Update(
        val accountNo: String,
        val amount: Long
    ) : LanroTroAction()
    object Confirm : LanroTroAction()
    object Load : LanroTroAction()
    data class Fail(val throwable: Throwable) : LanroTroAction()
}
