/*
 * Renders a titled block of four card slots that shows either bound cards or an empty or loading
 * state. setDataProvider picks between updateCards and showEmptyState and keeps the provider,
 * whose callbacks handle the clicks. Each CardSlot remembers the CardData last bound, so bindCard
 * skips unchanged cards. showEmptyState resets every slot, so the next bind always redraws.
 */
package com.dorbeno.app.view.main.library

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.webkit.URLUtil
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.dorbeno.app.R
import com.dorbeno.app.utils.ImageLoadListener
import com.dorbeno.app.utils.UriGenerator
import animation.ViewAnimator

/**
 * The card0 to card3 views and the title, label and image ids used below must exist in
 * view_library_block, or the findViewById calls fail.
 */
class LibraryBlockView @JvmOverloads constructor(
  context: Context,
  attributeSet: AttributeSet
) : ConstraintLayout(context, attributeSet) {

  private val cardSlots = ArrayList<CardSlot>()
  /**
   * This stays null until setDataProvider runs, so the safe calls drop any click that comes before
   * then.
   */
  private var dataProvider: CardDataProvider<*>? = null
  init {
    LayoutInflater.from(context).inflate(R.layout.view_library_block, this)

    // Handle click on "Show All" label
    findViewById<TextView>(R.id.show_all_label).setOnClickListener(::onShowAllClicked)

    // Register the card views as slots
    cardSlots.add(CardSlot(findViewById(R.id.card0)))
    cardSlots.add(CardSlot(findViewById(R.id.card1)))
    cardSlots.add(CardSlot(findViewById(R.id.card2)))
    cardSlots.add(CardSlot(findViewById(R.id.card3)))

    // Apply any styling from the XML layout attributes
    applyAttributes(attributeSet)
  }

  private fun onShowAllClicked(view: View) {
    dataProvider?.onShowAllClick()
  }

  private fun onCardClicked(cardData: CardData, view: View) {
    dataProvider?.onCardClick(cardData)
  }

  private fun onRevealClicked(view: View) {
    revealCard(view)
  }

  /**
   * Reads LibraryBlock by index. Strings 0, 3 and 4 fill the title, empty and error labels, and
   * resource 2 is the empty image. Resource 1, when it is not -1, is a layout inflated into
   * description_container.
   */
  private fun applyAttributes(attrs: AttributeSet) {
    context.theme.obtainStyledAttributes(
      attrs,
      R.styleable.LibraryBlock,
      0, 0
    ).apply {
      try {
        findViewById<TextView>(R.id.title_label).text = getString(0)
        findViewById<TextView>(R.id.empty_label).text = getString(3)
        findViewById<TextView>(R.id.error_label).text = getString(4)
        findViewById<ImageView>(R.id.empty_image).setImageResource(getResourceId(2, 0))

        val emptyContent = getResourceId(1, -1)
        if (emptyContent != -1) {
          findViewById<FrameLayout>(R.id.description_container)
            .addView(inflate(context, emptyContent, null))
        }
      } finally {
        recycle()
      }
    }
  }

  /**
   * When isLoading is true, empty_label fades to 0 and error_label to 1; when false, the reverse
   * happens. empty_image always fades to 1.
   */
  private fun showEmptyState(isLoading: Boolean) {
    // Hide items related to card slots
    findViewById<TextView>(R.id.show_all_label).visibility = View.GONE
    findViewById<FrameLayout>(R.id.description_container).visibility = View.GONE

    // Reset cards
    cardSlots.forEach { slot ->
      slot.cardData = CardData()
    }

    // Nothing more to do while the empty content is already shown
    if (findViewById<ImageView>(R.id.empty_image).visibility == View.VISIBLE) {
      // Slots were already reset above, so the next cards always rebind, even if they equal the
      // old ones.
      // A switch between loading and empty still runs the fade below.
      if (findViewById<TextView>(R.id.empty_label).alpha == (if (isLoading) 0f else 1f) &&
        findViewById<TextView>(R.id.error_label).alpha == (if (isLoading) 1f else 0f)
      ) {
        return
      }
    }

    // Show empty content
    if (findViewById<ImageView>(R.id.empty_image).visibility != View.VISIBLE) {
      // A view that is about to become visible starts at alpha 0, so the 500 ms fade below rises
      // from transparent instead of jumping.
      findViewById<ImageView>(R.id.empty_image).alpha = 0f
      findViewById<ImageView>(R.id.empty_image).visibility = View.VISIBLE
    }
    if (findViewById<TextView>(R.id.empty_label).visibility != View.VISIBLE) {
      findViewById<TextView>(R.id.empty_label).alpha = 0f
      findViewById<TextView>(R.id.empty_label).visibility = View.VISIBLE
    }
    if (findViewById<TextView>(R.id.error_label).visibility != View.VISIBLE) {
      findViewById<TextView>(R.id.error_label).alpha = 0f
      findViewById<TextView>(R.id.error_label).visibility = View.VISIBLE
    }

    // Hide card slots
    cardSlots.forEach {
      it.view.visibility = View.GONE
    }

    // Animate UI as necessary
    val animator = AnimatorSet()
    animator.playTogether(
      ViewAnimator.animate(findViewById<ImageView>(R.id.empty_image))
        .alpha(1f)
        .build(),
      ViewAnimator.animate(findViewById<TextView>(R.id.empty_label))
        .alpha(if (isLoading) 0f else 1f)
        .build(),
      ViewAnimator.animate(findViewById<TextView>(R.id.error_label))
        .alpha(if (isLoading) 1f else 0f)
        .build()
    )
    animator.duration = 500
    animator.start()
  }

  /**
   * Only cardSlots.size cards are ever bound, and maxCards only decides show_all_label. For
   * example, 6 cards with maxCards 4 bind cards 0 to 3 and show the label.
   */
  private fun updateCards(cards: List<CardData>, maxCards: Int) {
    findViewById<TextView>(R.id.show_all_label).visibility = when {
      cards.size > maxCards -> View.VISIBLE
      else -> View.GONE
    }
    findViewById<FrameLayout>(R.id.description_container).visibility = View.VISIBLE
    findViewById<TextView>(R.id.empty_label).visibility = View.GONE
    findViewById<ImageView>(R.id.empty_image).visibility = View.GONE
    findViewById<TextView>(R.id.error_label).visibility = View.GONE

    var wasPreviousInvisible = false
    cardSlots
      .forEachIndexed { i, slot ->
        when {
          i < cards.size -> bindCard(slot, cards[i])
          else -> {
            // An empty slot that starts a new row hides it and all following slots (GONE);
            // an empty slot inside a filled row keeps its space (INVISIBLE).
            if (i % 2 == 0 && !wasPreviousInvisible) {
              // With 1 card, slot 1 is odd and stays INVISIBLE beside card 0. Slot 2 sets the
              // flag, so slots 2 and 3 become GONE.
              wasPreviousInvisible = true
            }
            // Resetting to the default CardData makes the next bindCard of any real card count as
            // a change.
            slot.cardData = CardData()
            slot.view.visibility = when {
              wasPreviousInvisible -> View.GONE
              else -> View.INVISIBLE
            }
          }
        }
      }
  }

  /**
   * This runs from the image-load callback in bindCard. card_content goes to alpha 0 first so that
   * it is hidden before the fade.
   */
  private fun revealCard(cardView: View) {
    cardView.findViewById<ConstraintLayout>(R.id.card_content).alpha = 0f
    cardView.findViewById<TextView>(R.id.text).visibility = View.VISIBLE
    val animator = AnimatorSet()
    animator.playTogether(
      ObjectAnimator.ofFloat(cardView.findViewById<ConstraintLayout>(R.id.card_content), View.ALPHA, 0f, 1f),
      ObjectAnimator.ofFloat(cardView.findViewById<ProgressBar>(R.id.progress_bar), View.ALPHA, 1f, 0f)
    )

    animator.setDuration(500).start()
  }

  private fun bindCard(slot: CardSlot, cardData: CardData) {
    // An equal CardData (same id, text and mediaFile) returns false, which leaves the view,
    // listener and image unchanged.
    val hasBeenUpdated = slot.updateCardData(cardData)
    if (!hasBeenUpdated) {
      return
    }

    val view = slot.view
    view.visibility = View.VISIBLE
    view.findViewById<TextView>(R.id.text).text = slot.cardData.text
    view.setOnClickListener { onCardClicked(cardData, it) }
    // The lambda given to ImageLoadListener calls revealCard on this same card view.
    Glide.with(context)
      .load(cardData.mediaUrl)
      .transform(
        RoundedCorners(
          resources.getDimensionPixelSize(
            R.dimen.kaia_spacing_8
          )
        )
      )
      .listener(ImageLoadListener({ onRevealClicked(view) }))
      .into(view.findViewById<ImageView>(R.id.card_image))
  }

  /**
   * maxCards defaults to the slot count, which is 4, so show_all_label appears only with 5 or more
   * cards. The provider is stored after rendering.
   */
  fun setDataProvider(dataProvider: CardDataProvider<*>, maxCards: Int = cardSlots.size) {
    val cards = dataProvider.cards
    if (cards.isNotEmpty()) {
      updateCards(cards, maxCards)
    } else {
      showEmptyState(false)
    }

    this.dataProvider = dataProvider
  }

  fun showLoading() {
    showEmptyState(true)
  }

  companion object {
  }

  /**
   * Pairs a card view with the CardData last bound to it. The default CardData marks the slot as
   * unbound.
   */
  private class CardSlot(val view: View, var cardData: CardData = CardData()) {

    fun updateCardData(cardData: CardData): Boolean {
      val hasChanged = when (this.cardData != cardData) {
        true -> {
          this.cardData = cardData
          true
        }
        else -> false
      }

      return hasChanged
    }
  }

  /**
   * The defaults make the empty marker used to reset slots. mediaUrl sits in the body, so equals
   * ignores it, and it is computed once per instance.
   */
  data class CardData(val id: Long = -1, val text: String = "", val mediaFile: String = "") {
    val mediaUrl by lazy {
      // http and https URLs are used as they are. Any other value goes to UriGenerator as an image
      // file name.
      if (URLUtil.isNetworkUrl(mediaFile)) {
        mediaFile
      } else {
        UriGenerator.createMediaUri(
          UriGenerator.MediaType.IMAGE,
          UriGenerator.MediaFolder.BODY,
          mediaFile
        )
      }
    }
  }

  /**
   * Subclasses map their item type to CardData and handle clicks. cards is built once, on first
   * access.
   */
  abstract class CardDataProvider<T>(protected val items: List<T>) {

    val cards: List<CardData> by lazy { items.map { it.toCardData() } }

    protected abstract fun T.toCardData(): CardData
    abstract fun onShowAllClick()
    abstract fun onCardClick(cardData: CardData)
  }
}
