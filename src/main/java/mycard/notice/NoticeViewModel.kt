/*
 * Declares the presenter contract for a notice card, adding a title stream. The factory builds the
 * default implementation from the card's state and the home event handler.
 */
package mycard.notice

import androidx.lifecycle.LiveData
import app.card.flow.MyCardState
import app.home2.HomeEvents
import app.mycard.MyCard
import app.mycard.ui.MyCardItemPresenter
import jp.co.qualatro.rgra.common.AppString

interface NoticeViewModel : MyCardItemPresenter<MyCard.Notice2> {
    val noticeTitle: LiveData<AppString>

    companion object Factory {
        fun create(cardState: MyCardState<MyCard.Notice2>, delegate: HomeEvents): NoticeViewModel {
            return NoticeViewModelImpl(cardState, delegate)
        }
    }
}
