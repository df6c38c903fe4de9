package jp.co.qualatro.rgra.feature.borrowing

class BorrowingActivityAction(private val activity: BorrowingActivity) : (Unit) -> Unit {

    /**
     * The Unit argument is ignored; each call (the toolbar's close) goes back as the back key does.
     */
    override fun invoke(p1: Unit) {
        activity.onBackPressedDispatcher.onBackPressed()
    }
}
