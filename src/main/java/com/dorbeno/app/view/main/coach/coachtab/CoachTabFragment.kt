/*
 * Hosts the coach tab: its view model asks the coach use case for a state, and each result swaps
 * the matching child screen into the coach container while a chat flag goes to the main listener.
 * Both LiveData streams are observed in onCreate with the fragment's lifecycle. onCreateView
 * starts the first refresh, so it relies on onCreate having already built the view model.
 */
package com.dorbeno.app.view.main.coach.coachtab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import com.dorbeno.app.R
import com.dorbeno.app.usecase.coach.CoachTabResult
import com.dorbeno.app.usecase.coach.CoachTabState
import com.dorbeno.app.usecase.coach.CoachTabUseCaseImpl
import com.dorbeno.app.utils.App
import com.dorbeno.app.utils.BaseFragment
import com.dorbeno.app.view.main.coach.chat.CoachChatFragment
import com.dorbeno.app.view.main.coach.offering.CoachOfferingFragment

class CoachTabFragment : BaseFragment(), CoachTabListener {

    private lateinit var viewModel: CoachTabViewModel

    override val screenName: String? = "coach"

    /**
     * Passes the chat-visible flag to the main listener's loading callback; nothing happens when
     * no listener is set.
     */
    private fun setNavVisible(shouldBeVisible: Boolean) {
        mainListener?.onLoadingChanged(shouldBeVisible)
    }

    override fun refresh() {
        viewModel.refresh()
    }

    override fun refreshScreen() {
        super.refreshScreen()
        refresh()
    }

    /**
     * The when has no else branch, so a new CoachTabState value needs a branch here. For example,
     * BASIC_CHAT builds a chat screen with no coach, while COACH_CHAT passes along the coach from
     * the result.
     */
    private fun showTabFragment(result: CoachTabResult) {
        val fragment = when (result.state) {
            CoachTabState.COACH_OFFERING -> CoachOfferingFragment()
            CoachTabState.COACH_CHAT -> CoachChatFragment.newInstance(result.coach)
            CoachTabState.BASIC_CHAT -> CoachChatFragment.newInstance()
        }
        // Replace removes whichever child screen was shown before, so only one screen sits in the
        // container at a time.
        childFragmentManager.beginTransaction().replace(R.id.coach_container, fragment).commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModelProvider = (requireActivity().application as App).getViewModelFactory(
            CoachTabViewModel::class.java,
            CoachTabViewModelFactory {
                CoachTabViewModel(CoachTabUseCaseImpl())
            }
        )
        viewModel = ViewModelProviders.of(this, viewModelProvider).get(CoachTabViewModel::class.java)
        viewModel.tabState.observe(this) { showTabFragment(it) }
        viewModel.chatVisible.observe(this) { setNavVisible(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_coach_tab, container, false)
        viewModel.refresh()
        return view
    }

    class CoachTabViewModelFactory(private val creator: (() -> CoachTabViewModel)?) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return (creator?.invoke() ?: CoachTabViewModel::class.java.newInstance()) as T
        }
    }
}
