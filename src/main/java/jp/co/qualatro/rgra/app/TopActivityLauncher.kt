/*
 * Wraps an activity as a no-argument function that starts TopActivity from it.
 */
package jp.co.qualatro.rgra.app

import android.app.Activity
import jp.co.qualatro.rgra.feature.top.TopActivity

class TopActivityLauncher(private val activity: Activity): () -> Unit {
    override fun invoke() {
        TopActivity.start(activity)
    }
}
