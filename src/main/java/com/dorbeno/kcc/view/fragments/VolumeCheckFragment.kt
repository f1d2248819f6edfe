/*
 * Runs a volume check screen: a slider bound to the music stream volume, a status text from the
 * view model, and a cancel button whose visibility flips when the root view is tapped. When the
 * view is created it sets up the slider, binds clicks and starts observing the view model. When
 * the first-time-user flag arrives, it checks the current volume and registers a receiver for
 * later volume changes. Any reading at or above mediumThreshold replaces this fragment with the
 * explanation video or the camera permission screen, depending on that flag.
 */
package com.dorbeno.kcc.view.fragments

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.texts.StatusText
import com.dorbeno.kcc.domain.model.tracking.Screen
import com.dorbeno.kcc.utils.replaceFragment
import com.dorbeno.kcc.viewmodel.FinishKCCViewModel
import com.dorbeno.kcc.viewmodel.VolumeCheckViewModel
import kotlin.math.roundToInt
import com.dorbeno.app.R

class VolumeCheckFragment : VolumeCheckFragmentBase() {

    private val finishViewModel: FinishKCCViewModel by activityViewModels()
    private val volumeViewModel: VolumeCheckViewModel by viewModels()

    private var explanationEnabled: Boolean = false
    private var registered: Boolean = false

    /**
     * The cast is null-safe. If no audio manager is available, maxVolume becomes 0, the slider is
     * left unconfigured and receiver events are ignored.
     */
    private val audioManager: AudioManager? by lazy {
        requireActivity().getSystemService(android.content.Context.AUDIO_SERVICE) as? AudioManager
    }

    private val maxVolume: Int by lazy {
        audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ?: 0
    }

    /**
     * Example with a maximum of 15: medium is round(7.5) = 8, low is round(8 / 3.0) = 3, high is
     * 6.
     */
    private val mediumThreshold: Int by lazy {
        (maxVolume / 2.0).roundToInt()
    }

    private val lowThreshold: Int by lazy {
        (mediumThreshold / 3.0).roundToInt()
    }

    /**
     * Derived from the low threshold, not the maximum, so with a maximum of 15 the high icon
     * starts at 6, below the navigation threshold of 8.
     */
    private val highThreshold: Int by lazy {
        lowThreshold * 2
    }

    private val volumeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Ignore events for other streams broadcast on the same action.
            if (intent.getIntExtra(EXTRA_STREAM_TYPE, -1) != AudioManager.STREAM_MUSIC) return

            val manager = audioManager ?: return
            val volume = manager.getStreamVolume(AudioManager.STREAM_MUSIC)
            updateVolumeUi(volume)
            // Keeps the slider in step with volume changes made with the hardware keys.
            requireView().findViewById<SeekBar>(R.id.volumeSeekBar).progress = volume

            // With a maximum of 15, readings of 6 or more show the high icon, 3 to 5 the medium
            // icon and 0 to 2 the low icon.
            val iconRes = when {
                volume >= highThreshold -> R.drawable.ic_volume_high
                volume >= lowThreshold -> R.drawable.ic_volume_medium
                else -> R.drawable.ic_volume_low
            }
            requireView().findViewById<ImageView>(R.id.volumeIcon).setImageResource(iconRes)
        }
    }

    override val screen: Screen get() = Screen.McFlowVolume
    override val screenName: String get() = "SoundCheckSegment"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_volume_check, container, false)
    }

    override fun onDestroyView() {
        // The flag stops a receiver that was never registered from being unregistered. Resetting
        // it lets a recreated view register again.
        if (registered) {
            requireActivity().unregisterReceiver(volumeReceiver)
        }
        registered = false
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupVolumeSlider()
        bindClickListeners(view)
        observeViewModel()
    }

    private fun bindClickListeners(view: View) {
        // Tapping the cancel button records the close and posts completion to the activity-scoped
        // finish view model.
        requireView().findViewById<ImageView>(R.id.cancelButton).setOnClickListener(::onConfirmClick)
        // Tapping anywhere else on the root view shows or hides the cancel button.
        view.setOnClickListener(::onCancelToggle)
    }

    private fun onConfirmClick(view: View) {
        trackCloseButton()
        finishViewModel.postCompletion()
    }

    private fun onCancelToggle(view: View) {
        val closeView = requireView().findViewById<ImageView>(R.id.cancelButton)
        closeView.visibility = when (closeView.visibility != View.VISIBLE) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    private fun observeViewModel() {
        volumeViewModel.volumeCheckTexts.observe(viewLifecycleOwner, ::setStatusText)
        volumeViewModel.getFirstTimeUser().observe(viewLifecycleOwner, ::onExplanationFlagChanged)
        // Called after both observers are attached so the first values reach this fragment.
        volumeViewModel.init()
    }

    private fun setupVolumeSlider() {
        val manager = audioManager ?: return
        requireView().findViewById<SeekBar>(R.id.volumeSeekBar).apply {
            max = maxVolume
            progress = manager.getStreamVolume(AudioManager.STREAM_MUSIC)
            setOnSeekBarChangeListener(VolumeSeekBarListener(manager))
        }
    }

    private fun registerVolumeReceiver() {
        val filter = IntentFilter(VOLUME_CHANGED_ACTION)
        filter.addAction("android.media.RINGER_MODE_CHANGED")
        // Registered only from onExplanationFlagChanged, after explanationEnabled is set, so any
        // navigation it triggers uses the flag's real value.
        requireActivity().registerReceiver(volumeReceiver, filter)
        registered = true
    }

    private fun updateVolumeUi(volume: Int) {
        val goToVideo = requireView().findViewById<LinearLayout>(R.id.nextStepLayout)
        // Shown first, then hidden again in the else branch when the volume is below
        // mediumThreshold.
        goToVideo.visibility = View.VISIBLE
        when {
            volume >= mediumThreshold && explanationEnabled -> showNextScreen(volume, ExplanationVideoFragment())
            volume >= mediumThreshold -> showNextScreen(volume, CameraPermissionFragment())
            else -> goToVideo.visibility = View.GONE
        }
    }

    private fun showNextScreen(volume: Int, fragment: Fragment) {
        // The volume is recorded with its maximum before the fragment is replaced.
        trackingViewModel.setVolume(screen, volume, maxVolume)
        parentFragmentManager.replaceFragment(fragment)
    }

    private fun onExplanationFlagChanged(value: Boolean) {
        explanationEnabled = value
        val manager = audioManager
        if (manager != null) {
            // Checks the volume as it stands now, so a user whose volume is already high enough
            // moves on without touching the slider.
            updateVolumeUi(manager.getStreamVolume(AudioManager.STREAM_MUSIC))
        }
        if (!registered) registerVolumeReceiver()
    }

    private fun setStatusText(statusText: StatusText) {
        requireView().findViewById<TextView>(R.id.volumeStatusText).text = statusText.text
    }

    /** Forwards slider moves to the music stream volume. */
    class VolumeSeekBarListener(private val audioManager: AudioManager) : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            // Writes every progress change, whether it comes from the user or from code. Flag 0
            // asks for no system volume UI.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
        }
        override fun onStartTrackingTouch(seekBar: SeekBar) = Unit
        override fun onStopTrackingTouch(seekBar: SeekBar) = Unit
    }

    private companion object {
        const val VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION"
        const val EXTRA_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE"
    }
}
