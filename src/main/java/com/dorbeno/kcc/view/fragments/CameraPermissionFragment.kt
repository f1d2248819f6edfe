/*
 * Gates the camera step of the flow on the Android camera permission, and records each check,
 * request and outcome through the tracking view model. When the view is created it reads the
 * current permission and, if it is already granted, navigates straight to PhonePositionFragment.
 * Otherwise the layout shows texts from CameraPermissionViewModel. The use-camera button gets its
 * listener only once the settings texts LiveData emits, because those texts feed the
 * permanently-denied dialog. The Dexter request then navigates on grant, only tracks a plain
 * denial, or shows a dialog that opens this app's settings page or ends the flow through the
 * activity-scoped FinishKCCViewModel.
 */
package com.dorbeno.kcc.view.fragments

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.bumptech.glide.Glide
import com.dorbeno.kcc.domain.model.tracking.AppPermission
import com.dorbeno.kcc.domain.model.tracking.AppPermissionState
import com.dorbeno.kcc.domain.model.tracking.ButtonLabel
import com.dorbeno.kcc.domain.model.tracking.CamPermissionType
import com.dorbeno.kcc.domain.model.tracking.Screen
import com.dorbeno.kcc.utils.replaceFragment
import com.dorbeno.kcc.viewmodel.CameraPermissionViewModel
import com.dorbeno.kcc.viewmodel.FinishKCCViewModel
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import dagger.hilt.android.AndroidEntryPoint
import app.texts.CameraPermissionSettingsTexts
import app.texts.CameraPermissionTexts
import com.dorbeno.app.R

/**
 * Permission gate for camera access:
 *
 * • Checks the camera permission on creation and goes straight to `PhonePositionFragment` when it is granted.
 * • Requests the permission on a tap on the use-camera button and handles the result:
 *   - On Allowed: launches `PhonePositionFragment`.
 *   - On Denied: only tracks the result.
 *   - On permanently denied: shows a dialog that opens the app settings or finishes the flow.
 * • Uses Glide to load the intro video thumbnail into `introThumbnail`.
 * • Provides a replay button to show `ExplanationVideoFragment` again.
 */
@AndroidEntryPoint
internal class CameraPermissionFragment :
    HiltCameraPermissionFragment() {

    /**
     * This screen value is passed with every permission tracking event this fragment sends.
     */
    override val screen: Screen = Screen.McFlowCameraPermission
    override val screenName: String = "CameraPermissionRequestSegment"

    /**
     * Fragment-scoped, and it supplies both of the text LiveData streams observed below.
     */
    private val cameraViewModel: CameraPermissionViewModel by viewModels()
    /**
     * Scoped to the activity, so postCompletion reaches the completion state shared at activity
     * level rather than state owned by this fragment.
     */
    private val finishViewModel: FinishKCCViewModel by activityViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The check happens in onCreateView so that users who already granted access skip this
        // screen. Any result other than the two PackageManager constants maps to NotDetermined.
        val permission = ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.CAMERA)
        val permissionState = when(permission) {
            PackageManager.PERMISSION_GRANTED -> AppPermissionState.Allowed
            PackageManager.PERMISSION_DENIED -> AppPermissionState.Denied
            else -> AppPermissionState.NotDetermined
        }

        // Logged as a CHECK event before any navigation, so every visit records the starting
        // state.
        trackPermissionState(permissionState, CamPermissionType.CHECK)

        // Navigation is requested here, but the layout is still inflated and returned, so
        // onViewCreated still runs for this instance.
        if (permissionState == AppPermissionState.Allowed) {
            showPhonePosition()
        }
        // Inflate the layout
        return inflater.inflate(R.layout.fragment_camera_permission, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are bound first, then the observers, then the thumbnail. The use-camera button
        // is wired later, in bindTexts.
        bindClickListeners(view = view)
        observeViewModel()
        loadIntroThumbnail()
    }

    /* ──────────────────────── view initialisation ─────────────────────── */

    private fun bindClickListeners(view: View) {
        // The cancel image ends the whole flow. The root listener below shows and hides this same
        // image.
        requireView().findViewById<ImageView>(R.id.cancelButton).setOnClickListener(::onCloseClicked)
        // Any tap on the root that no child consumes reaches this listener.
        view.setOnClickListener(::onCancelToggleClicked)
        requireView().findViewById<ImageView>(R.id.replayButton).setOnClickListener(
            ::onReplayClicked
        )
    }

    /**
     * Image view to easily exit the flow at any point
     */
    private fun onCloseClicked(view: View) {
        // The close tap is tracked before completion is posted.
        trackCloseButton()
        finishViewModel.postCompletion()
    }

    /**
     * Hides or shows the cancel button on each tap on the screen
     */
    private fun onCancelToggleClicked(view: View) {
        // Flips the visibility on every tap, so two taps restore the original state.
        requireView().findViewById<ImageView>(R.id.cancelButton).apply {
            isVisible = !isVisible
        }
    }

    /**
     * Triggers a replay of the explanation video
     */
    private fun onReplayClicked(view: View) {
        // The response id is the current label of the watch-again text, which is whatever
        // renderTexts last set.
        trackButton(
            buttonLabel = ButtonLabel.Replay,
            responseId = requireView().findViewById<TextView>(R.id.watchAgainText).text.toString()
        )
        showExplanationVideo()
    }

    /**
     * The drawable is looked up by name in the activity's package at runtime rather than through a
     * generated R field.
     */
    private fun loadIntroThumbnail() {
        Glide.with(requireContext())
            .load(
                resources.getIdentifier(
                    "intro_video_thumbnail",
                    "drawable",
                    requireActivity().packageName,
                )
            )
            .into(requireView().findViewById(R.id.introThumbnail))
    }

    private fun observeViewModel() {
        // init runs before observing. Both observers are tied to viewLifecycleOwner, so they stop
        // when the view is destroyed.
        cameraViewModel.init()
        // The settings texts only wire the use-camera button. They are never drawn on screen
        // directly.
        cameraViewModel.cameraPermissionSettingsTexts.observe(viewLifecycleOwner) { texts ->
            bindTexts(texts)
        }
        cameraViewModel.cameraPermissionTexts.observe(viewLifecycleOwner) { texts ->
            renderTexts(texts)
        }
    }

    private fun showExplanationVideo() {
        parentFragmentManager.replaceFragment(ExplanationVideoFragment())
    }

    private fun showPhonePosition() {
        parentFragmentManager.replaceFragment(PhonePositionFragment())
    }

    /**
     * Opens the system app-details page for this package. It is used once the permission can no
     * longer be requested from inside the app.
     */
    private fun openAppSettings() {
        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            // The package URI points the settings screen at this app rather than at a generic
            // list.
            data = Uri.parse("package:${requireActivity().packageName}")
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }.also(::startActivity)
    }

    /* ────────────────────── UI property renderers ────────────────── */
    private fun bindTexts(texts: CameraPermissionSettingsTexts) {
        // Each emission replaces the listener, so the dialog captures the latest settings texts.
        requireView().findViewById<Button>(R.id.useCameraButton).setOnClickListener {
            onUseCameraClicked(
                texts,
                it
            )
        }
    }

    /**
     * The tap is tracked with the button's label before the permission request starts.
     */
    private fun onUseCameraClicked(texts: CameraPermissionSettingsTexts, view: View) {
        trackButton(buttonLabel = ButtonLabel.UseMyCamera, responseId = view.getButtonText())
        requestCameraPermission(texts = texts)
    }

    /**
     * The useCameraButton text set here is also what onUseCameraClicked reports as the response
     * id.
     */
    private fun renderTexts(texts: CameraPermissionTexts) {
        requireView().findViewById<TextView>(R.id.titleText).text = texts.title
        requireView().findViewById<Button>(R.id.useCameraButton).text = texts.buttonText
        requireView().findViewById<TextView>(R.id.watchAgainText).text = texts.watchAgainButtonText
    }

    /* ──────────────────── permission handling & navigation ───────────────── */

    private fun requestCameraPermission(texts: CameraPermissionSettingsTexts) {
        // A VIEW event with no state is logged each time a request is started.
        trackPermissionState(type = CamPermissionType.VIEW)
        // The single CAMERA request starts at check(), and its outcome arrives in the listener
        // callbacks below.
        Dexter.withActivity(requireActivity())
            .withPermission(Manifest.permission.CAMERA)
            .withListener(object : PermissionListener {
                override fun onPermissionDenied(response: PermissionDeniedResponse) {
                    // After a permanent denial the system prompt no longer appears, so the dialog
                    // offers the only routes left: the settings page or leaving the flow.
                    if (response.isPermanentlyDenied) {
                        trackPermissionState(AppPermissionState.PermanentlyDenied, CamPermissionType.SET)
                        // All dialog strings come from the settings texts captured when the button
                        // was tapped.
                        AlertDialog.Builder(requireContext())
                            .setTitle(texts.title)
                            .setMessage(texts.message)
                            .setPositiveButton(texts.positiveText) { _, _ ->
                                trackPermissionState(type = CamPermissionType.LINK_TO)
                                // LINK_TO is tracked before leaving. The fragment stays in place,
                                // so on return the user can tap the button again.
                                openAppSettings()
                            }
                            .setNegativeButton(texts.negativeString) { _, _ ->
                                finishViewModel.postCompletion()
                            }
                            .create()
                            .show()
                    } else {
                        // A normal denial only records the state. The user stays on this screen
                        // and can tap the button again.
                        trackPermissionState(AppPermissionState.Denied, CamPermissionType.SET)
                    }
                }

                // A grant is recorded as a SET event and leads to the same destination as the
                // granted check in onCreateView.
                override fun onPermissionGranted(response: PermissionGrantedResponse) {
                    trackPermissionState(AppPermissionState.Allowed, CamPermissionType.SET)
                    showPhonePosition()
                }

                override fun onPermissionRationaleShouldBeShown(
                    request: PermissionRequest?,
                    token: PermissionToken?,
                ) {
                    // Continues straight to the system prompt without showing a rationale of its
                    // own.
                    token?.continuePermissionRequest()
                }
            })
            .check()
    }

    /**
     * permissionState defaults to null for events that carry no state, such as VIEW and LINK_TO.
     */
    private fun trackPermissionState(
        permissionState: AppPermissionState? = null,
        type: CamPermissionType,
    ) {
        // Camera is the only permission reported, always together with this fragment's screen.
        trackingViewModel.trackPermission(
            screen = screen,
            permission = AppPermission.Camera,
            permissionState = permissionState,
            camPermissionType = type
        )
    }
}
