/*
 * Inputs to the withdraw machine: Init and Cancel, plus Outcome events for user confirmation and
 * for the repository result.
 */
package withdraw

sealed class WithdrawEvent {

    data class Init(val accountNo: String, val depositNoList: List<String>) : WithdrawEvent()

    sealed class Outcome : WithdrawEvent() {
        object Confirm : Outcome()
        data class Succeed(val isExecuted: Boolean) : Outcome()
        data class Fail(val throwable: Throwable) : Outcome()
    }

    object Cancel : WithdrawEvent()
}
