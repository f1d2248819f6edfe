/*
 * Shows two switches, exercise reminders and email updates, and stores the inverse of each in the
 * host's disabled flags. Toggles from the adapter reach inject and are told apart by the private
 * key constants. The reminders row also offers to open the system notification settings when
 * reminders are on but the device blocks notifications. Because that condition depends on system
 * state, the list is rebound on every resume.
 */
package com.dorbeno.app.view.questions.questionFragments

import androidx.annotation.StringRes
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbeno.app.R
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.utils.Utils
import com.dorbeno.app.view.questions.QuestionValue

class NotificationQuestionFragment<T : NotificationQuestionFragment.NotificationHost> : QuestionFragment<T>(), QuestionFragmentComponent {

    override fun getContentLayoutId() = R.layout.fragment_question_option_list

    @StringRes
    override fun getQuestionNumber() = R.string.settings__label__notifications

    override fun inject(item: SelectionItem) {
        when (item.key) {
            // A switch shows the enabled state, so the flag stores its negation; turning reminders
            // on writes hasDisabledNotifications = false.
            DISABLED_NOTIFICATIONS -> value?.hasDisabledNotifications?.value = item.isChecked.not()
            DISABLED_EMAILS -> value?.hasDisabledEmails?.value = item.isChecked.not()
        }
    }

    /**
     * Both flags must be non-null, even though onViewInflated already shows a null flag as
     * switched on.
     */
    override fun isValid(showError: Boolean) =
        value?.hasDisabledEmails?.value != null && value?.hasDisabledNotifications?.value != null

    override fun onViewInflated() {
        // A null flag is treated as not disabled, so its switch starts on.
        val hasDisabledNotifications = value?.hasDisabledNotifications?.value ?: false
        val hasDisabledGeneralNotifications = value?.hasDisabledEmails?.value ?: false

        val items = listOf(
            NotificationsOffItem(hasDisabledNotifications.not()),
            SelectionItem(
                key = DISABLED_EMAILS,
                labelRes = R.string.settings__notifications__label__email_updates,
                isChecked = hasDisabledGeneralNotifications.not())
        )
        rootView.findViewById<RecyclerView>(R.id.optionList).adapter =
            QuestionSelectionAdapter(
                context = requireContext(),
                listener = this,
                items = items,
                selectionViewType = QuestionSelectionAdapter.SelectionViewType.SWITCH
            )

        rootView.findViewById<RecyclerView>(R.id.optionList).layoutManager = LinearLayoutManager(requireContext())
        rootView.findViewById<RecyclerView>(R.id.optionList).addItemDecoration(
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                // Uses the app's divider drawable when a context is available; otherwise the
                // decoration keeps its default.
                context?.getDrawable(R.drawable.select_divider)?.let { setDrawable(it) }
            }
        )
    }

    interface NotificationHost {
        val hasDisabledNotifications: QuestionValue<Boolean?>
        val hasDisabledEmails: QuestionValue<Boolean?>
    }

    /**
     * Rebinds the rows so hasAction is evaluated again after notification settings may have
     * changed outside the app.
     */
    override fun onResume() {
        super.onResume()
        (rootView.findViewById<RecyclerView>(R.id.optionList).adapter as QuestionSelectionAdapter).notifyDataSetChanged()
    }

    /**
     * Declared inner so it can use the fragment's requireContext in hasAction and performAction.
     */
    inner class NotificationsOffItem(isChecked: Boolean) : SelectionItem(
        key = DISABLED_NOTIFICATIONS,
        labelRes = R.string.settings__notifications__label__exercise_reminders,
        isChecked = isChecked,
        descriptionRes = R.string.settings__notifications__label__notifications_turned_off_locally,
        actionRes = R.string.settings__notifications__action__enable_locally) {

        // Offers the system settings when reminders are wanted but notifications are blocked on the device.
        override fun hasAction(): Boolean {
            // Also requires a loaded user with a profile whose hasDisabledNotifications is not
            // true, and a missing user or profile yields false. For example, the switch on, device
            // notifications off and the profile flag false give true.
            return isChecked && NotificationManagerCompat.from(requireContext()).areNotificationsEnabled().not() &&
                    GlobalContext.userLiveData.value?.let { user -> user.profile?.let { user.profile?.hasDisabledNotifications != true }} ?: false
        }

        override fun performAction() {
            Utils.openNotificationSettings(requireContext())
        }
    }

    companion object {
        private const val DISABLED_NOTIFICATIONS = "DISABLED_NOTIFICATIONS"
        private const val DISABLED_EMAILS = "DISABLED_EMAILS"
    }
}
