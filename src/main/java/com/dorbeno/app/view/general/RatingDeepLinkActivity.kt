/*
 * Opens the in-app review flow as soon as the activity is created and shows no layout of its own.
 * requestReview asks ReviewManager for ReviewInfo, onReviewInfoReady launches the flow with it,
 * and onReviewFlowFinished logs the outcome. The activity finishes once the flow ends or cannot
 * start.
 */
package com.dorbeno.app.view.general

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.tasks.Task
import com.dorbeno.app.utils.AppLogger
import com.dorbeno.app.utils.CustomActivity

class RatingDeepLinkActivity : CustomActivity() {
    companion object {
        private fun onReviewInfoReady(reviewManager: ReviewManager, activity: RatingDeepLinkActivity, request: Task<ReviewInfo>) {
            when {
                request.isSuccessful -> {
                    // On this path the activity is finished only after the launched flow
                    // completes, in onReviewFlowFinished.
                    reviewManager.launchReviewFlow(activity, request.result as ReviewInfo).addOnCompleteListener { r -> onReviewFlowFinished(activity, r) }
                }
                else -> {
                    AppLogger.error("The rating flow finished unsuccessfully")
                    activity.finish()
                }
            }
        }

        private fun onReviewFlowFinished(activity: RatingDeepLinkActivity, result: Task<Void>) {
            // Logs the result on success or the exception otherwise; the activity finishes in both
            // cases.
            AppLogger.debug("The rating flow result isSuccess: ${result.isSuccessful} result:${if (result.isSuccessful) result.result else result.exception}")
            activity.finish()
        }

        fun createIntent(context: Context): Intent = Intent(context, RatingDeepLinkActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestReview()
    }

    private fun requestReview() {
        val reviewManager = ReviewManagerFactory.create(this)
        reviewManager.requestReviewFlow().addOnCompleteListener { onReviewInfoReady(reviewManager, this, it) }
    }
}
