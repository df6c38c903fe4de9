// Stand-in for com.google.android.play:core-ktx (not served here): the suspend extensions the app calls,
// written over the served com.google.android.play:core ReviewManager tasks.
package com.google.android.play.core.ktx

import android.app.Activity
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.tasks.Task
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/** Asks Play for a review flow; throws what the request task failed with. */
suspend fun ReviewManager.requestReview(): ReviewInfo = requestReviewFlow().await()

/** Shows the review flow for [reviewInfo]; returns when Play has finished with it. */
suspend fun ReviewManager.launchReview(activity: Activity, reviewInfo: ReviewInfo) {
    launchReviewFlow(activity, reviewInfo).await()
}

private suspend fun <T> Task<T>.await(): T = suspendCancellableCoroutine { cont ->
    addOnCompleteListener { task ->
        if (task.isSuccessful) cont.resume(task.result) else cont.resumeWithException(task.exception ?: IllegalStateException("review task failed"))
    }
}
