/*
 * Reset machine events; submit and retry share ResetInput, so both trigger the repository call.
 */
package app.securitypassword

sealed class ResetEvent {
  sealed class ResetInput : ResetEvent() {
    object SubmitEvent : ResetInput()

    object RetryEvent : ResetInput()
  }

  object DismissEvent : ResetEvent()

  object SucceedEvent : ResetEvent()

  data class Fail(val throwable: Throwable) : ResetEvent()
}
