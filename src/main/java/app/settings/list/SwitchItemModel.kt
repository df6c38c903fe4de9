package app.settings.list

import androidx.annotation.StringRes
import app.ui.list.CheckableItem
import app.ui.list.Dividable
import app.ui.list.Divider

/**
 * 설정 화면에 사용되는 [SwitchItem]에서 사용하고 있는 Model의 인터페이스
 *
 * [CheckableItem]을 상속받으므로 체크리스트로 사용이 가능하고 [Dividable]도 상속받느로 divider 설정이 가능.
 *
 * [isEnabled] 화면에서 본 View가 Enity되어 있는지의 상태를 나타냄
 * [title]는 항목에 표시될 메시지를 의미함
 * [subtitleRes]는 보조 설명에 해당하는 메시지를 표시함
 *
 *
 *
 * @property[title] 타이틀
 * @property[subtitleRes] 보조 설명글
 * @property[isEnabled] enable 여부
 * @property[isChecked] check 여부
 *
 */
interface SwitchItemModel : CheckableItem, Dividable {
    /**
     * title and subtitleRes are string resource IDs, not text, so lint can check them.
     */
    @get:StringRes
    val title: Int

    @get:StringRes
    val subtitleRes: Int

    /**
     * A change in isEnabled alone is enough for SwitchItem to send a payload.
     */
    val isEnabled: Boolean

    override val isChecked: Boolean

    override val divider: Divider?

    val position: Int

    /** The row's text while on and while off (SettingRowBinding reads these): the two further texts a model gives. */
    @get:StringRes
    val checkedText: Int get() = subtitleRes

    @get:StringRes
    val uncheckedText: Int get() = position
}
