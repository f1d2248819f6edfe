/*
 * Base screen for an expanded card, with a colored collapsing header, a content area supplied by
 * the subclass, and a start button. Subclasses provide expandedInformation, layoutResId and
 * onProceedAction. In onCreate the view model gets the data before any layout exists; if the data
 * is missing, the activity reports it and finishes. Otherwise the shared layout and the subclass
 * content are inflated, and viewModel.init posts the data and button label, which the observers
 * then render. A button press is decided in the view model, which leads either to an offline
 * dialog or to onProceedAction. Child screens return through request code 2.
 */
package com.dorbeno.app.view.main.training

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelLazy
import app.resources.ResourceIds
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.dorbeno.app.R
import com.dorbeno.app.usecase.ConnectivityStateUseCase
import com.dorbeno.app.utils.App
import com.dorbeno.app.utils.ErrorReporter
import com.dorbeno.app.utils.loadLottieFile
import com.dorbeno.app.view.ProgressButton
import com.dorbeno.app.view.dialogs.ErrorDialog
import com.dorbeno.app.view.main.training.warmupcard.WarmupCardActivity
import javax.inject.Inject
import com.dorbeno.app.view.main.applyStatusBar
import com.dorbeno.app.view.main.setUpActionBar
import com.dorbeno.app.view.main.setText

abstract class ExpandedStateActivity : HiltExpandedStateActivityBase() {
  /**
   * When this is null, setUpViewModel reports an error and finishes the activity before any layout
   * is set.
   */
  abstract val expandedInformation: ExpandedInformation?
  abstract val layoutResId: Int

  @Inject
  lateinit var connectivityStateUseCase: ConnectivityStateUseCase

  // Uses the app's factory for this view model, falling back to the default factory
  private val viewModel: ExpandedStateViewModel by ViewModelLazy(
      ExpandedStateViewModel::class,
      { viewModelStore },
      {
        (application as App).createViewModelFactory(ExpandedStateViewModel::class.java)
            ?: defaultViewModelProviderFactory
      }
  )

  /**
   * Runs from the expandedInformationEvent observer, after setupLayout has inflated every view it
   * looks up.
   */
  private fun showExpandedInformation(expandedInformation: ExpandedInformation) {
    applyStatusBar(expandedInformation.backgroundColor)
    findViewById<TextView>(ResourceIds.expandedTitle).text = expandedInformation.title
    findViewById<TextView>(ResourceIds.expandedDescription).apply {
      text = expandedInformation.subtitle
      // GONE rather than INVISIBLE, so a card without a subtitle leaves no empty gap.
      visibility = if (expandedInformation.subtitle != null) View.VISIBLE else View.GONE
    }
    findViewById<AppBarLayout>(ResourceIds.appBar).background = ColorDrawable(expandedInformation.backgroundColor)
    // Both scrims use the background color, so the toolbar and status bar stay the same color when
    // the header collapses.
    findViewById<CollapsingToolbarLayout>(ResourceIds.collapsingToolbar).also {
      it.setStatusBarScrim(ColorDrawable(expandedInformation.backgroundColor))
      it.setContentScrim(ColorDrawable(expandedInformation.backgroundColor))
    }
    val imageAsset = expandedInformation.imageAsset
    // Any other kind of ImageAsset leaves the top view as it was inflated.
    when {
      imageAsset is ImageAsset.LottieAsset -> findViewById<LottieAnimationView>(ResourceIds.topAnimation)
          .loadLottieFile(imageAsset.cacheData?.cacheFile)
      imageAsset is ImageAsset.DrawableAsset -> findViewById<LottieAnimationView>(ResourceIds.topAnimation)
          .setImageResource(imageAsset.drawableRes)
    }

    //Set up toolbar
    setSupportActionBar(findViewById(ResourceIds.toolbar))
    setUpActionBar(title = "")
  }

  private fun setupLayout() {
    setContentView(R.layout.activity_expanded_state)
    // Inflate specific content
    LayoutInflater.from(this).inflate(layoutResId, findViewById<FrameLayout>(ResourceIds.contentContainer))

    setUpStatusBar()
    setUpNavigationBar()
    setupButton()
  }

  private fun setupButton() {
    findViewById<ProgressButton>(ResourceIds.startButton).setOnClickListener {
      viewModel.onButtonClicked()
    }
  }

  private fun setUpViewModel() {
    viewModel.let {
      (expandedInformation ?: run {
        ErrorReporter.report(IllegalArgumentException("No card offer in ${this::class.java.name}"))
        finish()
        return
      }).let { cardOffer -> it.expandedInformation = cardOffer }
      it.expandedInformationEvent.observe(this) { offer -> showExpandedInformation(offer) }
      // label is a string resource id, resolved here with getString.
      it.buttonLabel.observe(this) { label -> findViewById<ProgressButton>(ResourceIds.startButton).setText(getString(label)) }
      it.offlineRetryEvent.observe(this) {
        (if (this is WarmupCardActivity) ErrorDialog().apply {
          errorType = ErrorDialog.Companion.ErrorType.OFFLINE_PROBLEM
        } else ErrorDialog().apply {
          errorType = ErrorDialog.Companion.ErrorType.OFFLINE_ON_EXPANDED_CARD
          onOkAction = { onProceedAction() }
        })
            .apply { addDismissListener { viewModel.resetOfflineDialogShown() } }
            .showDialog(supportFragmentManager)
      }
      it.proceedEvent.observe(this) { onProceedAction() }
    }
  }

  fun setButtonLoading(isLoading: Boolean) {
    findViewById<ProgressButton>(ResourceIds.startButton).loading = isLoading
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setUpViewModel()
    // True only if setUpViewModel called finish(), so layout and init are skipped.
    if (isFinishing) return
    setupLayout()
    // Runs last, so the observers and views already exist when the posted values arrive.
    viewModel.init()
  }

  abstract fun onProceedAction()

  protected fun startNewActivity(newActivityIntent: Intent) {
    // Request code 2 is the one that onActivityResult turns into RESULT_OK.
    startActivityForResult(newActivityIntent, 2)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Code 2 with RESULT_OK sets OK and finishes. Code 6 finishes with no result. Anything else,
    // such as code 2 with RESULT_CANCELED, returns early and keeps the screen open.
    when {
      requestCode == 2 && resultCode == Activity.RESULT_OK -> setResult(Activity.RESULT_OK)
      requestCode == 6 -> {
        // Don't set any results
      }
      else -> return
    }
    finish()
  }
}
