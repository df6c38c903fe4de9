package jp.co.qualatro.rgra.feature.borrowing

class BorrowingActivityAction(private val activity: BorrowingActivity) : (Unit) -> Unit {

    /**
     * The Unit argument is ignored; each call forwards to the activity.
     */
    override fun invoke(p1: Unit) {
        activity.f().b()
    }
}
