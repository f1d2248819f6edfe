/*
 * Customises RecyclerView item animations for two kinds of rows, picked by
 * EduTrainingListAdapter.isMessageViewType on the holder's index: message rows and all other rows.
 * Both hooks handle only ItemViewHolder instances and pass every other holder to
 * DefaultItemAnimator. Each custom path builds and starts its own animators at once. It reports
 * start and finish back through the dispatch methods and returns false. Appearance slides a new
 * row in. Change either swaps a loading placeholder for loaded content, or fades out a set of
 * options while moving the chosen option's text into place.
 */
package com.dorbeno.app.view.trainings

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.dorbeno.app.R
import com.dorbeno.app.utils.ItemViewHolder

class EduItemAnimator : DefaultItemAnimator() {
    /**
     * Returning false tells RecyclerView that no later runPendingAnimations call is needed,
     * because the slide is already running.
     */
    override fun animateAppearance(viewHolder: RecyclerView.ViewHolder, preLayoutInfo: RecyclerView.ItemAnimator.ItemHolderInfo?, postLayoutInfo: RecyclerView.ItemAnimator.ItemHolderInfo): Boolean {
        if (viewHolder is ItemViewHolder) {
            val itemViewHolder = viewHolder
            return when {
                EduTrainingListAdapter.isMessageViewType(itemViewHolder.index) -> {
                    val content = itemViewHolder.view.findViewById<View>(R.id.loading_content)
                    // Alpha goes back to 1 because the change animation below fades this loading
                    // content to 0 and its end listener does not restore it, so a reused holder
                    // could otherwise show an invisible placeholder.
                    content.alpha = 1.0f
                    val contentLayoutLoading = content.layoutParams
                    // Width and height go back to WRAP_CONTENT, and requestLayout applies that
                    // size on the next layout pass.
                    contentLayoutLoading.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    contentLayoutLoading.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    content.layoutParams = contentLayoutLoading
                    content.requestLayout()
                    // The row starts one full width to the left of its spot, e.g. a 1080 px wide
                    // row starts at -1080 and slides to 0. A row whose width is still 0 gets no
                    // offset and does not visibly move.
                    itemViewHolder.view.translationX = -1f * itemViewHolder.view.width
                    // setListener replaces any listener held by the view's shared
                    // ViewPropertyAnimator, so each start installs the dispatch callbacks for this
                    // holder.
                    itemViewHolder.view.animate().translationX(0f).setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            dispatchAddStarting(viewHolder)
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            dispatchAddFinished(viewHolder)
                            dispatchAnimationsFinished()
                        }

                        // On cancel the row snaps to its resting position instead of being left
                        // part-way off screen.
                        override fun onAnimationCancel(animation: Animator) {
                            itemViewHolder.view.translationX = 0f
                        }
                    }).start()
                    false
                }
                else -> {
                    // Other rows start one screen height below their spot, read from the
                    // application display metrics, e.g. 2400 px on a 2400 px tall screen, and
                    // slide up to 0.
                    itemViewHolder.view.translationY = itemViewHolder.view.context.applicationContext.resources.displayMetrics.heightPixels.toFloat()
                    itemViewHolder.view.animate().translationY(0f).setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            dispatchAddStarting(viewHolder)
                        }

                        override fun onAnimationEnd(animation: Animator) {
                            dispatchAddFinished(viewHolder)
                            dispatchAnimationsFinished()
                        }

                        override fun onAnimationCancel(animation: Animator) {
                            itemViewHolder.view.translationY = 0f
                        }
                    }).start()
                    false
                }
            }
        }

        return super.animateAppearance(viewHolder, preLayoutInfo, postLayoutInfo)
    }

    /**
     * Only pairs where both holders are ItemViewHolder are handled here, and the row kind comes
     * from the old holder's index.
     */
    override fun animateChange(oldHolder: RecyclerView.ViewHolder?, newHolder: RecyclerView.ViewHolder?, fromLeft: Int, fromTop: Int, toLeft: Int, toTop: Int): Boolean {
        if (oldHolder is ItemViewHolder && newHolder is ItemViewHolder) {
            val itemViewHolder = oldHolder
            return when {
                EduTrainingListAdapter.isMessageViewType(itemViewHolder.index) -> {
                    val content = newHolder.view.findViewById<RelativeLayout>(R.id.content)
                    val contentLoading = itemViewHolder.view.findViewById<View>(R.id.loading_content)
                    val indicatorLoading = itemViewHolder.view.findViewById<View>(R.id.loading_indicator)

                    // The new holder's content starts transparent so it can fade in over the
                    // loading placeholder.
                    content.alpha = 0f
                    // The pivot moves to the top-left corner, which anchors any scale change on
                    // the loading content; the end listener resets that scale to 1.
                    contentLoading.pivotX = 0f
                    contentLoading.pivotY = 0f

                    val loadingAnim = ObjectAnimator.ofFloat(indicatorLoading, View.ALPHA, 0f)
                    // The indicator fades out over 150 ms. Then the content fades in while the
                    // loading content fades out, both at the default 300 ms, about 450 ms in all.
                    loadingAnim.duration = 150

                    val contentLoadingAnim = ObjectAnimator.ofFloat(contentLoading, View.ALPHA, 0f)

                    val contentAnim = ObjectAnimator.ofFloat(content, View.ALPHA, 1f)

                    // The completion callbacks hang on the content fade, which ends last together
                    // with the loading fade.
                    contentAnim.addListener(Hackk(contentLoading, indicatorLoading, this, oldHolder, newHolder))

                    val animator = AnimatorSet()
                    animator.play(loadingAnim)
                    animator.play(contentAnim).after(loadingAnim)
                    animator.play(contentLoadingAnim).with(contentAnim)
                    animator.start()

                    false
                }
                else -> {
                    // Fade out the options and move the text from the selected option to its own place
                    val text = newHolder.view.findViewById<TextView>(R.id.text)
                    val content = itemViewHolder.view.findViewById<ViewGroup>(R.id.layout)

                    // Every child of the old holder's option layout gets a fade-out. The child
                    // tagged "selected" under R.id.selected becomes the start of the text move; if
                    // several carry the tag, the last one wins.
                    var selectedView: View? = null
                    val animations = ArrayList<Animator>()
                    var adapterPosition = 0
                    while (adapterPosition < content.childCount) {
                        val child = content.getChildAt(adapterPosition++)
                        if (child.getTag(R.id.selected) == "selected") {
                            selectedView = child
                        }
                        animations.add(ObjectAnimator.ofFloat(child, View.ALPHA, 0f))
                    }

                    val animator = AnimatorSet()

                    // animations has at least one entry here, since selectedView is only set in a
                    // loop pass that also adds a fade.
                    if (selectedView != null) {
                        // The text is made visible but transparent, its laid-out X and Y are saved
                        // as the target, and it is placed over the selected option. E.g. with the
                        // option at y 300 and the text laid out at y 40, the text starts at 300
                        // and later moves to 40.
                        text.alpha = 0f
                        text.visibility = View.VISIBLE
                        val finalX = text.getX()
                        val finalY = text.getY()
                        text.setX(selectedView.getX())
                        text.setY(selectedView.getY())
                        // textPositionAnim animates alpha, fading the text in together with the
                        // option fades; the move to the saved X and Y is textAlphaAnim below.
                        val textPositionAnim = ObjectAnimator.ofFloat(text, View.ALPHA, 1f)

                        // When the fade ends the old holder is reported finished; the new holder
                        // is reported only after the move ends.
                        textPositionAnim.addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationStart(animation: Animator) {
                                dispatchAddStarting(newHolder)
                                dispatchAddStarting(oldHolder)
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                dispatchChangeFinished(oldHolder, true)
                                dispatchAnimationsFinished()
                            }
                        })
                        animations.add(textPositionAnim)

                        val textAlphaAnim = ObjectAnimator.ofPropertyValuesHolder(text, PropertyValuesHolder.ofFloat(View.X, finalX), PropertyValuesHolder.ofFloat(View.Y, finalY))

                        textAlphaAnim.addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                dispatchChangeFinished(newHolder, false)
                                dispatchAnimationsFinished()
                            }
                        })

                        animator.playTogether(animations)
                        // The move starts after the first option's fade, so the text first appears
                        // over the selected option and then travels to its own place.
                        animator.play(textAlphaAnim).after(animations[0])
                        animator.start()
                    } else {
                        // With no selected option nothing is animated. Both holders are reported
                        // finished at once, and the options keep their current alpha.
                        dispatchChangeFinished(oldHolder, true)
                        dispatchChangeFinished(newHolder, false)
                        dispatchAnimationsFinished()
                    }

                    false
                }
            }
        }

        return super.animateChange(oldHolder, newHolder, fromLeft, fromTop, toLeft, toTop)
    }


    /**
     * End listener for the content fade of a message-row change. It puts the loading content's
     * scale and the indicator's alpha back to 1 for later reuse, then reports the old and new
     * holders finished and all animations done.
     */
    class Hackk(private val loadingContent: View, private val loadingIndicator: View, private val itemAnimator: EduItemAnimator, private val oldHolder: RecyclerView.ViewHolder, private val newHolder: RecyclerView.ViewHolder) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            loadingContent.scaleX = 1f
            loadingContent.scaleY = 1f

            loadingIndicator.alpha = 1f

            itemAnimator.dispatchChangeFinished(oldHolder, true)
            itemAnimator.dispatchChangeFinished(newHolder, false)
            itemAnimator.dispatchAnimationsFinished()
        }
    }
}
