/*
 * Settings screen that copies SettingsViewModel state into its views and opens other screens when
 * rows are tapped. onViewCreated registers the observers and click listeners each time the view is
 * created. onResume calls viewModel.init every time the fragment returns to the foreground, so the
 * observers receive whatever init publishes. Screens that edit the profile, schedule, enrollment
 * or general settings are started for a result with request code 1. Other screens are started
 * plainly. The injected DatabaseCacheStore takes the name and email pair and opens the help center
 * when refreshEvent fires.
 */
package com.dorbeno.app.view.main.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.resources.ResourceIds
import com.dorbeno.app.R
import com.dorbeno.app.view.dialogs.PromptDialogFragment
import com.dorbeno.app.view.main.managedata.ManageDataActivity
import com.dorbeno.app.view.main.progress.GeneralSettingsActivity
import com.dorbeno.app.view.main.progress.SettingsViewModel
import com.dorbeno.app.view.main.progress.ShareActivity
import com.dorbeno.app.view.main.training.courseenrollment.CourseEnrollmentActivity
import com.dorbeno.app.view.pro.ProStatusActivity
import com.dorbeno.app.view.questions.QuestionActivity
import com.dorbeno.app.view.questions.questionAdapters.QuestionAdapter
import database.DatabaseCacheStore
import ra.SettingsBinding
import javax.inject.Inject
import com.dorbeno.app.view.main.createIntentWithoutProfile

class SettingsFragment : HiltSettingsFragment() {

    /**
     * Injected field; reading it before injection has run throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var gdprHelpCenterViewManager: DatabaseCacheStore

    /**
     * viewModels() scopes the view model to this fragment, so it outlives configuration changes
     * but not the fragment itself.
     */
    private val viewModel by viewModels<SettingsViewModel>()

    override val screenName: String = "settings"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_settings, container, false)

    /**
     * This runs on every resume, not only the first one, so coming back from any screen started
     * below triggers init again.
     */
    override fun onResume() {
        super.onResume()
        viewModel.init()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel(viewModel)
        val viewBinding = SettingsBinding.bind(view)

        // The observers are tied to viewLifecycleOwner, so they are removed when the view is
        // destroyed. This stops a recreated view from piling up duplicate observers.
        with(viewModel) {
            nameAndEmail.observe(viewLifecycleOwner) { showPairDialog(it) }
            // This is the only path that opens the help center. Tapping the helpCenter row calls
            // fireRefresh, and the help center appears only when refreshEvent emits.
            refreshEvent.observe(viewLifecycleOwner) { showGdprHelpCenter() }
            fullName.observe(viewLifecycleOwner) { viewBinding.fullName.text = it }
            initials.observe(viewLifecycleOwner) {
                viewBinding.profileInitials.text = it
            }
            trainingDaysCount.observe(viewLifecycleOwner) {
                viewBinding.trainingSchedule.setHint(it)
            }
            genderLabelRes.observe(viewLifecycleOwner) {
                // genderLabelRes holds a string resource id, which is resolved here before it is
                // set as the hint.
                viewBinding.gender.setHint(resources.getString(it))
            }
            shareVisible.observe(viewLifecycleOwner) {
                // The share row is looked up by id rather than through the binding. GONE also
                // removes its space from the layout.
                view.findViewById<View>(ResourceIds.share).visibility =
                    if(it) View.VISIBLE else View.GONE
            }
        }

        viewBinding.profile.setOnClickListener { onNameClick() }
        viewBinding.trainingSchedule.setOnClickListener { onTrainingScheduleClick() }
        viewBinding.gender.setOnClickListener { onGenderClick() }
        // This is checked once per view creation. When it is false, the toolbar and manage-data
        // row keep their layout-defined visibility and get no click listener.
        if (viewModel.isEuEnabled()) {
            viewBinding.toolbar.visibility = View.VISIBLE
            viewBinding.manageYourData.visibility = View.VISIBLE
            viewBinding.manageYourData.setOnClickListener { onManageDataClick() }
        }
        viewBinding.courseEnrollment.setOnClickListener { onCourseEnrollmentClick() }
        viewBinding.subscription.setOnClickListener { onProStatusClick() }
        viewBinding.share.setOnClickListener { onShareClick() }
        viewBinding.general.setOnClickListener { onGeneralSettingsClick() }
        viewBinding.logout.setOnClickListener { onLogoutClick() }
        viewBinding.helpCenter.setOnClickListener { onSyncClick() }
    }

    private fun onNameClick() {
        // All for-result launches in this fragment share request code 1, so their results cannot
        // be told apart by code.
        startActivityForResult(
            QuestionActivity.createIntentWithoutProfile(
                requireActivity(),
                QuestionAdapter.AdapterTypes.NAME
            ),
            1
        )
    }

    private fun onTrainingScheduleClick() {
        startActivityForResult(
            QuestionActivity.createIntentWithoutProfile(
                requireActivity(),
                QuestionAdapter.AdapterTypes.TRAINING_SCHEDULE_SETTINGS
            ),
            1
        )
    }

    private fun onGenderClick() {
        startActivityForResult(
            QuestionActivity.createIntentWithoutProfile(
                requireActivity(),
                QuestionAdapter.AdapterTypes.GENDER
            ),
            1
        )
    }

    private fun onManageDataClick() {
        startActivity(ManageDataActivity.createIntent(requireActivity()))
    }

    private fun onCourseEnrollmentClick() {
        startActivityForResult(Intent(requireActivity(), CourseEnrollmentActivity::class.java), 1)
    }

    private fun onProStatusClick() {
        startActivity(ProStatusActivity.createIntent(requireActivity()))
    }

    private fun onShareClick() {
        startActivity(ShareActivity.createIntent(requireActivity()))
    }

    private fun onGeneralSettingsClick() {
        startActivityForResult(Intent(requireActivity(), GeneralSettingsActivity::class.java), 1)
    }

    private fun onLogoutClick() {
        // Because the dialog is not cancelable, it closes only through its buttons. Stay dismisses
        // it, while logout hands off to viewModel.signOut.
        PromptDialogFragment().apply {
            setCancelable(false)
            setMessage(this@SettingsFragment.getString(R.string.generic__alert__title__are_you_sure_logout))
            setSecondaryButton(
                this@SettingsFragment.getString(R.string.generic__action__logout_stay),
                R.color.generic_button_text_color
            ) { _, _ -> dismiss() }
            setPrimaryButton(
                this@SettingsFragment.getString(R.string.generic__action__logout),
                R.color.kaiaRedHighlight
            ) { _, _ -> viewModel.signOut() }
            addToManager(this@SettingsFragment.childFragmentManager)
        }
    }

    /**
     * This is bound to the helpCenter row, not to any sync control.
     */
    private fun onSyncClick() {
        viewModel.fireRefresh()
    }

    /**
     * Only passes the pair to the store's setIdentity; no dialog is shown here.
     */
    private fun showPairDialog(pair: Pair<String, String>) {
        gdprHelpCenterViewManager.setIdentity(pair)
    }

    private fun showGdprHelpCenter() {
        gdprHelpCenterViewManager.showHelpCenter(requireActivity())
    }
}
