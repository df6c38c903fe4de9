/*
 * A hand-written view binding. inflate creates the layout and wraps it, and the constructor looks
 * up the four views once, so later reads cost nothing.
 */
package app.remittance.ui

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import jp.co.qualatro.rgra.R

/**
 * View binding of remittance_confirm: the one-tap remittance confirm dialog's title, message and two buttons.
 */
class RemittanceConfirmBinding private constructor(private val rootView: View) : ViewBinding {
    val textTitle: TextView = rootView.findViewById(R.id.text_title)
    val textMessage: TextView = rootView.findViewById(R.id.text_message)
    val buttonPositive: Button = rootView.findViewById(R.id.button_positive)
    val buttonNegative: Button = rootView.findViewById(R.id.button_negative)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * Inflating with a null parent and attachToRoot false leaves the root unattached, so the
         * caller must add it, for example as a dialog's content view.
         */
        fun inflate(inflater: LayoutInflater): RemittanceConfirmBinding =
            RemittanceConfirmBinding(inflater.inflate(R.layout.remittance_confirm, null, false))
    }
}
