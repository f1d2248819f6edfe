/*
 * Shows a chat with a coach and drives it from CoachChatViewModel. onCreate builds the view model
 * and registers LiveData observers. Those observers update the message list, the input and send
 * controls, the toolbar, the info dialog and the schedule screen. onCreateView then inflates the
 * layout, wires the list and input, and calls viewModel.init(). Observers bound to this fragment
 * only receive values once it is started, after onCreateView, so rootView is already set when they
 * run. Polling runs only between onStart and onStop.
 */
package com.dorbeno.app.view.main.coach.chat

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dorbeno.app.R
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.model.Coach
import com.dorbeno.app.usecase.coach.CoachChatUseCaseImpl
import com.dorbeno.app.utils.App
import com.dorbeno.app.utils.CustomFragment
import com.dorbeno.app.utils.SpacingItemDecoration
import com.dorbeno.app.utils.addTextChangedAction
import com.dorbeno.app.view.dialogs.CoachInfoDialogFragment
import com.dorbeno.app.view.main.coach.schedule.CoachScheduleActivity
import com.dorbeno.app.view.main.setListener

class CoachChatFragment : CustomFragment() {

	companion object {
		/**
		 * The coach is stored under "COACH", as null when omitted; onCreate reads it back with the
		 * same key and passes it to setCoach.
		 */
		fun newInstance(coach: Coach? = null) = CoachChatFragment().also {
			it.arguments = Bundle().also {  b -> b.putParcelable("COACH", coach) }
		}
	}

	/**
	 * Uses the creator lambda when one is given; otherwise it builds CoachChatViewModel by
	 * reflection with its no-argument constructor.
	 */
	internal class ViewModelFactory(private val creator: (() -> CoachChatViewModel)?) : ViewModelProvider.Factory {
		@Suppress("UNCHECKED_CAST")
		override fun <T : ViewModel> create(modelClass: Class<T>): T {
			return (creator?.invoke() ?: CoachChatViewModel::class.java.newInstance()) as T
		}
	}

	private lateinit var rootView: View
	private lateinit var viewModel: CoachChatViewModel
	private lateinit var adapter: CoachChatAdapter

	/**
	 * Scrolls to the last adapter index, so with 5 items it scrolls to position 4.
	 */
	private fun scrollToLatest() {
		rootView.findViewById<RecyclerView>(R.id.recycler).run {
			scrollToPosition((adapter?.itemCount ?: 1) - 1)
		}
	}

	private fun submitMessages(list: List<ChatItem<*>>) {
		adapter.submitItems(list)
	}

	/**
	 * While loading, the input is disabled and the send button becomes INVISIBLE, keeping its
	 * space while the progress bar shows; otherwise the progress bar is GONE.
	 */
	private fun showLoading(isLoading: Boolean) {
		rootView.findViewById<EditText>(R.id.message).run { isEnabled = isLoading.not() }
		rootView.findViewById<ImageView>(R.id.sendButton).run {
			visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
		}
		rootView.findViewById<ProgressBar>(R.id.progressBar).run {
			visibility = if (isLoading) View.VISIBLE else View.GONE
		}
	}

	private fun setUpMessageList() {
		rootView.findViewById<RecyclerView>(R.id.recycler).run {
			layoutManager = object: LinearLayoutManager(activity) {
				override fun supportsPredictiveItemAnimations(): Boolean = true
			}
			addItemDecoration(
				SpacingItemDecoration(this@CoachChatFragment.resources.getDimensionPixelSize(R.dimen.spacing_xsmall))
			)
			// The same adapter is set on the RecyclerView and kept in the field, so submitMessages
			// and scrollToLatest act on the list that is displayed.
			adapter = CoachChatAdapter().also { this@CoachChatFragment.adapter = it }
		}
	}

	private fun setUpTextInput() {
		rootView.findViewById<EditText>(R.id.message).apply {
			// Passes true to setLoadingState whenever the text is non-blank; the send button's
			// visibility follows the loadingState observer in onCreate.
			addTextChangedAction { _, text -> viewModel.setLoadingState(text.isNullOrBlank().not()) }
		}

		rootView.findViewById<ImageView>(R.id.sendButton).run {
			setOnClickListener {
				viewModel.sendMessage(rootView.findViewById<EditText>(R.id.message).text.toString())
			}
		}
	}

	private fun showDialog(request: CoachChatViewModel.SendRequest) {
		val coachDialog = CoachInfoDialogFragment.newInstance(request.coach, request.withSchedule)
		coachDialog.show(childFragmentManager, CoachInfoDialogFragment::class.java.name)
	}

	/**
	 * The menu resource follows withSchedule, which returns withHistory, so withHistory = true
	 * inflates coach_tab_with_schedule.
	 */
	private fun updateTabHeader(request: CoachChatViewModel.SendRequest) {
		rootView.findViewById<Toolbar>(R.id.toolbar).run {
			title = request.coach.name
			inflateMenu(
				when(request.withSchedule) {
					true -> R.menu.coach_tab_with_schedule
					false -> R.menu.coach_tab_without_schedule
				}
			)

			// Returning true consumes the click; other items fall back to the fragment's
			// onOptionsItemSelected.
			setOnMenuItemClickListener {
				when(it?.itemId) {
					R.id.coach_info -> {
						viewModel.requestCoachReply()
						true
					}
					R.id.schedule_call -> {
						viewModel.requestReload()
						true
					}
					else -> super.onOptionsItemSelected(it)
				}
			}
		}

		// Loads the coach image circle-cropped and sets it as the coach_info item's icon; if the
		// inflated menu has no such item, findItem returns null and nothing is set.
		Glide
			.with(rootView)
			.load(request.coach.imageUrl)
			.circleCrop()
			.into(object: CustomTarget<Drawable>() {
				override fun onResourceReady(
					resource: Drawable,
					transition: Transition<in Drawable>?
				) {
					rootView.findViewById<Toolbar>(R.id.toolbar).run {
						menu.findItem(R.id.coach_info)?.setIcon(resource)
					}
				}

				override fun onLoadCleared(placeholder: Drawable?) {}
			})
	}

	private fun openSchedule() {
		startActivity(CoachScheduleActivity.newIntent(requireContext()))
	}

	private fun setSendButtonVisible(visible: Boolean) {
		rootView.findViewById<ImageView>(R.id.sendButton).run {
			visibility = if(visible) View.VISIBLE else View.GONE
		}
	}

	/**
	 * Sets the listener each time a CoachInfoDialogFragment attaches as a child, including one
	 * restored after recreation. A schedule click then calls requestReload, the same call as the
	 * schedule_call menu item.
	 */
	override fun onAttachFragment(childFragment: Fragment) {
		super.onAttachFragment(childFragment)
		if(childFragment is CoachInfoDialogFragment) {
			childFragment.setListener(object: CoachInfoDialogFragment.ScheduleCallListener {
				override fun onScheduleClick() {
					viewModel.requestReload()
				}
			})
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// The view model gets a CoachChatUseCaseImpl built from this fragment and GlobalContext.
		val factory = ViewModelFactory { CoachChatViewModel(CoachChatUseCaseImpl(
			this,
			GlobalContext)
		) }
		// App may supply its own factory for this view model class; when it returns null, the
		// local factory is used.
		val application = requireActivity().application as App
		viewModel = ViewModelProvider(this, application
			.getViewModelFactory(CoachChatViewModel::class.java, factory) ?: factory)
			.get(CoachChatViewModel::class.java)
		viewModel.setCoach(arguments?.getParcelable<Coach>("COACH"))

		viewModel.initialSendEvent.observe(this) { updateTabHeader(it) }
		viewModel.scrollToBottomEvent.observe(this) { scrollToLatest() }
		viewModel.messages.observe(this) { submitMessages(it) }
		viewModel.sendingState.observe(this) { showLoading(it) }
		viewModel.clearInputEvent.observe(this) {
			rootView.findViewById<EditText>(R.id.message).run { text.clear() }
		}
		viewModel.loadingState.observe(this) {
			setSendButtonVisible(it)
		}
		viewModel.sendEvent.observe(this) { showDialog(it) }
		viewModel.reloadEvent.observe(this) { openSchedule() }
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		rootView = inflater.inflate(R.layout.fragment_coach, container, false)
		setUpMessageList()
		setUpTextInput()
		// Called after the list and input are wired.
		viewModel.init()
		return rootView
	}

	/**
	 * Polling is started here and stopped in onStop, so it runs only while the fragment is
	 * visible.
	 */
	override fun onStart() {
		super.onStart()
		viewModel.startPolling()
	}

	override fun onStop() {
		super.onStop()
		viewModel.stopPolling()
	}
}

/**
 * The coach offers a schedule when the chat is active.
 */
private val CoachChatViewModel.SendRequest.withSchedule: Boolean
	get() = withHistory
