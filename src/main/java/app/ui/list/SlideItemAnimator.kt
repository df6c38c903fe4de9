package app.ui.list

import androidx.recyclerview.widget.RecyclerView
import app.animator.BaseItemAnimator
import kotlin.math.abs

/**
 * An item animator which slides items in from the side when they are added and fades them out when they are removed.
 */
class SlideItemAnimator : BaseItemAnimator() {

    override fun animateAdd(holder: RecyclerView.ViewHolder) {
        val animator = holder.itemView.animate()
        // Slides back to rest from the offset set in resetTranslation.
        animator.translationX(0f)
        animator.duration = addDuration
        // re-applies the animator's own current interpolator
        animator.setInterpolator(animator.interpolator)
        animator.setListener(AddAnimatorListener(holder))
        // A quarter of addDuration per step of the adapter position: with 120 ms and position 2, a 60 ms delay;
        // abs keeps it non-negative.
        animator.startDelay = abs(addDuration * holder.bindingAdapterPosition / 4)
        animator.start()
    }

    override fun animateRemove(holder: RecyclerView.ViewHolder) {
        val animator = holder.itemView.animate()
        animator.alpha(0f)
        animator.duration = removeDuration
        // re-applies the animator's own current interpolator
        animator.setInterpolator(animator.interpolator)
        animator.setListener(RemoveAnimatorListener(holder))
        animator.startDelay = abs(removeDuration * holder.oldPosition / 4)
        animator.start()
    }

    override fun resetTranslation(holder: RecyclerView.ViewHolder) {
        val view = holder.itemView
        // Starts one root width to the right, fully outside the window.
        view.translationX = (view.rootView.width).toFloat()
    }

}
