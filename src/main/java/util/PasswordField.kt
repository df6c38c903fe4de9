package util

import android.widget.EditText
import app.binding3.configureActionMenu

/**
 * A password field offers no text menu, so its content can't be copied, cut or pasted.
 */
fun EditText.setupPasswordField() = configureActionMenu(this, disableMenu = true, hideCopy = true, hidePaste = true, hideCut = true)
