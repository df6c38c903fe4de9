/*
 * Tracks holders in three lists. Appear and disappear calls queue holders as pending,
 * runPendingAnimations moves them to running and starts them, and finish takes them out.
 * dispatchAnimationsFinished fires only once all three lists are empty.
 */
package app.animator

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Item animator whose subclasses only say how one added or removed item moves: appearing items are
 * first put at their start ([resetTranslation]) and animated by [animateAdd] when the pending
 * animations run; disappearing items by [animateRemove]. Moves and changes are not animated. The
 * listeners report each finished item back to the RecyclerView.
 */
abstract class BaseItemAnimator : RecyclerView.ItemAnimator() {

    /**
     * Holders queued by animateAppearance, waiting for runPendingAnimations.
     */
    private val pendingAdds = mutableListOf<RecyclerView.ViewHolder>()
    private val pendingRemoves = mutableListOf<RecyclerView.ViewHolder>()
    /**
     * Holders whose animation has started. finish removes them and reports each one once.
     */
    private val running = mutableListOf<RecyclerView.ViewHolder>()

    abstract fun animateAdd(holder: RecyclerView.ViewHolder)

    abstract fun animateRemove(holder: RecyclerView.ViewHolder)

    open fun resetTranslation(holder: RecyclerView.ViewHolder) {}

    override fun animateAppearance(
        holder: RecyclerView.ViewHolder,
        preLayoutInfo: ItemHolderInfo?,
        postLayoutInfo: ItemHolderInfo
    ): Boolean {
        resetTranslation(holder)
        pendingAdds += holder
        // Returning true asks the RecyclerView to call runPendingAnimations later.
        return true
    }

    override fun animateDisappearance(
        holder: RecyclerView.ViewHolder,
        preLayoutInfo: ItemHolderInfo,
        postLayoutInfo: ItemHolderInfo?
    ): Boolean {
        pendingRemoves += holder
        return true
    }

    override fun animatePersistence(
        holder: RecyclerView.ViewHolder,
        preLayoutInfo: ItemHolderInfo,
        postLayoutInfo: ItemHolderInfo
    ): Boolean {
        dispatchAnimationFinished(holder)
        // The holder is reported as done at once. Returning false requests no pending run for it.
        return false
    }

    override fun animateChange(
        oldHolder: RecyclerView.ViewHolder,
        newHolder: RecyclerView.ViewHolder,
        preLayoutInfo: ItemHolderInfo,
        postLayoutInfo: ItemHolderInfo
    ): Boolean {
        dispatchAnimationFinished(oldHolder)
        // The identity check stops a reused holder from being reported twice.
        if (newHolder !== oldHolder) dispatchAnimationFinished(newHolder)
        return false
    }

    override fun runPendingAnimations() {
        // The lists are copied and cleared first, so an animation that ends at once finds no stale
        // pending entries. Removes start before adds, in the same call.
        val removes = pendingRemoves.toList()
        val adds = pendingAdds.toList()
        pendingRemoves.clear()
        pendingAdds.clear()
        // The holder must be in running before its animation starts. Otherwise finish would not
        // find it and would never report it.
        removes.forEach { running += it; animateRemove(it) }
        adds.forEach { running += it; animateAdd(it) }
    }

    override fun endAnimation(item: RecyclerView.ViewHolder) {
        item.itemView.animate().cancel()
        // Only a holder that is still pending is cleared and reported here. A running holder is
        // left to its listener's finish.
        if (pendingAdds.remove(item) || pendingRemoves.remove(item)) {
            clear(item)
            dispatchAnimationFinished(item)
        }
        dispatchFinishedWhenDone()
    }

    override fun endAnimations() {
        (pendingAdds + pendingRemoves).forEach { clear(it); dispatchAnimationFinished(it) }
        pendingAdds.clear()
        pendingRemoves.clear()
        // A copy is iterated because a cancel can reach finish, which removes from running.
        running.toList().forEach { it.itemView.animate().cancel() }
        dispatchFinishedWhenDone()
    }

    override fun isRunning(): Boolean =
        pendingAdds.isNotEmpty() || pendingRemoves.isNotEmpty() || running.isNotEmpty()

    private fun clear(holder: RecyclerView.ViewHolder) {
        // Only translationX and alpha are reset to their resting values.
        holder.itemView.translationX = 0f
        holder.itemView.alpha = 1f
    }

    private fun finish(holder: RecyclerView.ViewHolder) {
        clear(holder)
        // A holder no longer in running gets no second report.
        if (running.remove(holder)) dispatchAnimationFinished(holder)
        dispatchFinishedWhenDone()
    }

    private fun dispatchFinishedWhenDone() {
        if (!isRunning) dispatchAnimationsFinished()
    }

    inner class AddAnimatorListener(private val holder: RecyclerView.ViewHolder) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) = finish(holder)
        /**
         * On cancel only the view is reset. Reporting is left to finish.
         */
        override fun onAnimationCancel(animation: Animator) = clear(holder)
    }

    inner class RemoveAnimatorListener(private val holder: RecyclerView.ViewHolder) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) = finish(holder)
        override fun onAnimationCancel(animation: Animator) = clear(holder)
    }
}
