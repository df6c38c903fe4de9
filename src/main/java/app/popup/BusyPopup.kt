/*
 * Shows a toast-animated popup just below a given view, inflated from SectionHeaderBinding. It
 * goes away after two seconds or when the owner's observeOnCreate callback fires. The Fragment
 * constructor ties it to the fragment's view lifecycle. Call setMessage before show, because
 * dismiss clears the text.
 */
package app.popup

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.databinding.SectionHeaderBinding
import jp.co.qualatro.rgra.common.extension.observeOnCreate
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import util.DimensionUtil

class BusyPopup private constructor(
    private val binding: SectionHeaderBinding,
    private val lifecycleOwner: LifecycleOwner
) : PopupWindow(binding.root, WRAP_CONTENT, WRAP_CONTENT) {

    init {
        animationStyle = android.R.style.Animation_Toast
    }

    constructor(inflater: LayoutInflater, lifecycleOwner: LifecycleOwner) : this(
        binding = SectionHeaderBinding.inflate(inflater, null, false),
        lifecycleOwner = lifecycleOwner
    )

    constructor(fragment: Fragment) : this(
        inflater = fragment.layoutInflater,
        lifecycleOwner = fragment.viewLifecycleOwner
    )

    fun setMessage(value: CharSequence) {
        binding.mLabel.text = value
    }

    fun show(view: View) {
        // Calls made while the popup is already visible return early, so the timer and observer
        // are not registered twice.
        if (isShowing) return
        val location = IntArray(2)
        view.getLocationOnScreen(location)

        val viewBottom = location[1] + view.height

        // The y offset is the view's screen bottom plus 6 dp. For example, a view at y=200 with
        // height 48 gives 248 plus 6 dp in pixels.
        showAtLocation(view, Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0, DimensionUtil.dpToPx(6) + viewBottom)
        lifecycleOwner.lifecycle.observeOnCreate {
            dismiss()
        }
        // Because the timer runs in lifecycleScope, it is cancelled if the owner is destroyed
        // first.
        lifecycleOwner.lifecycleScope.launch {
            delay(2000L)
            dismiss()
        }
    }

    override fun dismiss() {
        setMessage("")
        super.dismiss()
    }

}
