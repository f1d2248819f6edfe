/*
 * Shows one exercise's details and lets the user open a how-to guide or start the practice
 * session. `createIntent` writes the exercise, required items and card data as extras.
 * `observeViewModel` reads those extras, passes them to the view model, and then binds each
 * LiveData to a view or a navigation step. A click on the practice button makes the view model
 * emit an (id, length) pair, and that pair starts `ExerciseActivity` for a result. A result with
 * request code 0 and code 1337 comes back through `onActivityResult`.
 */
package com.dorbeno.app.view.motioncoach

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.dorbeno.app.R
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.model.CardOffer
import com.dorbeno.app.model.PhysExercise
import com.dorbeno.app.model.RequiredItem
import com.dorbeno.app.model.tracking.ScreenName
import com.dorbeno.app.utils.App
import com.dorbeno.app.utils.CustomActivity
import com.dorbeno.app.utils.ErrorDisplay
import com.dorbeno.app.utils.UriGenerator
import com.dorbeno.kcc.view.ExerciseActivity
import images.ImageOptions
import ra.ExerciseDetailBinding

class MotionCoachExerciseDetailActivity : CustomActivity() {

    override val screenName = ScreenName.McExerciseDetail

    override val trackingName: String = "mc_exercise_detail"

    /**
     * Uses the view model factory from `App`, and falls back to the activity's default provider
     * factory when `createViewModelFactory` returns null.
     */
    private val viewModel: MotionCoachExerciseDetailViewModel by viewModels {
        (application as App).createViewModelFactory(MotionCoachExerciseDetailViewModel::class.java)
            ?: defaultViewModelProviderFactory
    }

    /**
     * Assigned in `onCreate` before any observer or listener touches it; reading it earlier throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var binding: ExerciseDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ExerciseDetailBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        // Must run after `setContentView`, because the observers write straight into binding
        // views.
        observeViewModel()
        setupClickListeners()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Result code 1337 from the exercise screen shows the default error
        if (requestCode == 0 && resultCode == 1337) {
            showDefaultError(null, null)
        }
    }

    private fun setupClickListeners() {
        binding.howToButton.setOnClickListener {
            viewModel.trackHowToClick()
        }

        binding.practiceButton.setOnClickListener {
            viewModel.onPracticeClicked()
        }

        binding.closeButton.setOnClickListener {
            viewModel.trackSoftBack()
            finish()
        }
    }

    private fun observeViewModel() {
        // Extra keys must match those written in `createIntent`. Missing extras become null, and
        // the view model then leaves the matching LiveData unset.
        val physExercise: PhysExercise? = intent?.getParcelableExtra("EXTRA_PHYS_EXERCISE")
        val requiredItems = intent?.getParcelableArrayListExtra<RequiredItem>("EXTRA_REQUIRED_ITEMS")
        // Loading happens before observers attach, which is fine: LiveData hands its latest value
        // to each new observer, so values set here still reach the views.
        viewModel.loadExercise(physExercise, requiredItems)

        viewModel.title.observe(this) { title -> binding.mcTitle.text = title }
        viewModel.mediaUri.observe(this) { uri -> loadImage(uri) }
        viewModel.requiredItems.observe(this) { requiredItems -> populateRequiredItems(requiredItems) }
        // Destructures the view model's Pair into exercise id and length.
        viewModel.exerciseTime.observe(this) { (exerciseId, exerciseLength) ->
            launchExercise(exerciseId, exerciseLength)
        }
        viewModel.howToEvent.observe(this) { openHowToScreen() }
    }

    private fun populateRequiredItems(requiredItems: List<RequiredItem>) {
        // The box and header are shown only when a list is emitted. An empty list still shows
        // both, but with no rows.
        binding.requiredItemsBox.visibility = View.VISIBLE
        binding.requiredItemsHeader.visibility = View.VISIBLE

        for (requiredItem in requiredItems) {
            val container =
                layoutInflater.inflate(R.layout.view_required_item, binding.requiredItemsBox, false)
            container.findViewById<TextView>(R.id.text).apply {
                setText(requiredItem.title)
                setTextColor(ContextCompat.getColor(this@MotionCoachExerciseDetailActivity, R.color.kaiaGrey_50))
            }
            // The icon URI is built from the item's `name` in the `REQUIRED_ITEM` media folder,
            // while the label uses `title`.
            Glide
                .with(this)
                .load(
                    UriGenerator.createMediaUri(
                        UriGenerator.MediaType.IMAGE,
                        UriGenerator.MediaFolder.REQUIRED_ITEM,
                        requiredItem.name
                    )
                )
                .apply(ImageOptions.defaultOptions())
                .into(container.findViewById<ImageView>(R.id.icon))

            binding.requiredItemsBox.addView(container)
        }
    }

    private fun openHowToScreen() {
        startActivity(Intent(this, MotionCoachHowToActivity::class.java))
    }

    private fun launchExercise(exerciseId: Long, exerciseLength: Int) {
        // `intent?.` makes `cardOfferId` a nullable Long, and `getLongExtra` yields -1 when the
        // extra is absent.
        val cardType = intent?.getStringExtra("EXTRA_CARD_TYPE")
        val cardOfferId = intent?.getLongExtra("EXTRA_CARD_OFFER_ID", -1L)
        // With no current user, an empty id is passed on.
        val userId = GlobalContext.userLiveData.value?.id?.toString() ?: ""
        // `origin` joins three parts with dashes, e.g. card type "A" and offer id 42 give
        // "A-42-mc_exercise_detail". A missing card type appears as "null" in the string.
        ExerciseActivity.buildIntent(this,
            phaseExerciseId = exerciseId,
            ktaDuration = exerciseLength,
            hostAppId = "com.dorbeno.app",
            userId = userId,
            origin = cardType + "-" + cardOfferId + "-" + trackingName
        ).let { startActivityForResult(it, 0) }
    }

    private fun loadImage(url: Uri) {
        // Converts the spacing dimension to pixels, which `RoundedCorners` expects.
        val radius = resources.getDimensionPixelSize(R.dimen.kaia_spacing_8)
        Glide
            .with(this)
            .load(url)
            .transform(RoundedCorners(radius))
            .into(binding.exerciseImage)
    }

    companion object {
        /**
         * Casting to `Parcelable` selects that `putExtra` overload. Null `requiredItems` stores a
         * null list, so `populateRequiredItems` is never called and the section keeps its layout
         * visibility.
         */
        fun createIntent(context: Context, physExercise: PhysExercise, cardOffer: CardOffer): Intent {
            return Intent(context, MotionCoachExerciseDetailActivity::class.java).apply {
                putExtra("EXTRA_PHYS_EXERCISE", physExercise as android.os.Parcelable)
                putParcelableArrayListExtra("EXTRA_REQUIRED_ITEMS", cardOffer.requiredItems?.toCollection(ArrayList()))
                putExtra("EXTRA_CARD_TYPE", cardOffer.card.type.name)
                putExtra("EXTRA_CARD_OFFER_ID", cardOffer.id)
            }
        }
    }
}
