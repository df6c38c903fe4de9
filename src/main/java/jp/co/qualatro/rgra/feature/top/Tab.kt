/*
 * Lists the top screen's four tabs, pairing each bottom-navigation menu item id with the fragment
 * tag under which TopActivity finds or adds that tab's fragment.
 */
package jp.co.qualatro.rgra.feature.top

import jp.co.qualatro.rgra.R

enum class Tab constructor(val id: Int, val tag: String) {

    Home(
        id = R.id.menu_top_home,
        tag = "home",
    ),

    Deposit(
        id = R.id.menu_top_deposit,
        tag = "deposit",
    ),

    Analysis(
        id = R.id.menu_top_analysis,
        tag = "analysis",
    ),

    MyPage(
        id = R.id.menu_top_mypage,
        tag = "myPage",
    ),

    ;

    internal companion object
}
