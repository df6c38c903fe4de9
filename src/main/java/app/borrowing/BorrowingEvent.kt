package app.borrowing

/**
 * What the loans screen's collector reacts to: the start of the machine, and an error or a failed
 * result, whose throwable goes to the view model's error handling.
 */
sealed class BorrowingEvent {
    object Start : BorrowingEvent()

    data class Error(val error: Throwable) : BorrowingEvent()

    sealed class Result : BorrowingEvent() {
        data class Failure(val error: Throwable) : Result()
    }
}
