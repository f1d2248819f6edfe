/*
 * Shows an education chat as a RecyclerView list, where each EduDialogItem becomes a coach message
 * (text, image, video or link), a row of choice buttons, or the answer the user picked.
 * setMessageList swaps in a new list and lets DiffUtil dispatch the changes. getItemViewType maps
 * each item to a view type constant, onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder routes the item to one bind method. Tapping a choice reports it to the
 * EduTrainingActivity and posts the target dialog through the view model. Media viewing and row
 * padding come from the MediaPreviewAdapter base.
 */
package com.dorbeno.app.view.trainings

import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.flexbox.FlexboxLayout
import com.dorbeno.app.R
import com.dorbeno.app.manager.GlobalContext
import com.dorbeno.app.model.CardOffer
import com.dorbeno.app.model.EduDialogItem
import com.dorbeno.app.model.EduMessage
import com.dorbeno.app.model.EduMessageType
import com.dorbeno.app.model.EduTrainingListViewModel
import com.dorbeno.app.model.EduUserChoice
import com.dorbeno.app.utils.CustomTabsHelper
import com.dorbeno.app.utils.ErrorReporter
import com.dorbeno.app.utils.ItemViewHolder
import com.dorbeno.app.utils.MediaPreviewAdapter
import com.dorbeno.app.utils.UriGenerator
import com.dorbeno.app.utils.Utils
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import kotlin.concurrent.thread
import app.resources.ResourceIds
import targets.LoadingIndicatorTarget

class EduTrainingListAdapter(
        activity: EduTrainingActivity,
        private val listViewModel: EduTrainingListViewModel,
        offer: CardOffer
) : MediaPreviewAdapter(activity, offer) {

    /**
     * The items currently shown; starts empty and is replaced only by setMessageList, and all
     * counts, view types and binds read from it.
     */
    private var messages: List<EduDialogItem> = emptyList()

    /**
     * Rebuilds the choice buttons on each bind; existing child views are removed first so a
     * recycled holder does not keep or duplicate buttons from an earlier item. Nothing happens if
     * the holder has no FlexboxLayout with this id.
     */
    private fun bindChoices(holder: ItemViewHolder, userChoice: EduUserChoice) {
        val layout = holder.view.findViewById<FlexboxLayout>(R.id.layout)

        if (layout != null) {
            val inflater = LayoutInflater.from(activity)

            layout.removeAllViews()

            userChoice.choices.forEach { choice ->
                val choiceView: View = inflater.inflate(R.layout.view_edu_choice, layout, false)

                choiceView.findViewById<TextView>(ResourceIds.choiceText).text =
                        if (choice.id == -1L) {
                            activity.resources.getString(R.string.exercise__education__label__chat_message_finish)
                        } else {
                            choice.text
                        }

                // A tap records the choice id with the activity, tags the button as selected and
                // asks the view model to post the dialog the choice points to.
                choiceView.setOnClickListener {
                    (activity as EduTrainingActivity).addCompletedChoice(choice.id)
                    choiceView.setTag(R.id.selected, "selected")
                    listViewModel.postEduDialog(choice.targetEduDialogId, choice)
                }

                layout.addView(choiceView)
            }
        }
    }

    /**
     * The URLSpan over the whole title makes it look like a link, but opening is done by the click
     * listener on the whole TextView.
     */
    private fun bindLink(holder: ItemViewHolder, message: EduMessage) {
        val textView = holder.view.findViewById<TextView>(R.id.text)
        val spanned = SpannableString(message.linkTitle)
        spanned.setSpan(URLSpan(message.linkHref), 0, spanned.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        textView?.setText(spanned, TextView.BufferType.SPANNABLE)

        textView?.setOnClickListener {
            var uri: Uri = Uri.parse(message.linkHref)
            if (uri.scheme.isNullOrEmpty()) {
                uri = Uri.parse("http://" + message.linkHref)
            }
            val intentBuilder = CustomTabsIntent.Builder()
            val colorInt = ContextCompat.getColor(activity, R.color.kaiaWhite)
            intentBuilder.setToolbarColor(colorInt)

            val customTabsIntent = intentBuilder.build()
            // Pins the custom tab to the package the helper prefers; when it finds none, a plain
            // ACTION_VIEW intent lets the system pick an app.
            val packageName = CustomTabsHelper.getPreferredPackage(activity)

            if (packageName == null) {
                // No custom tabs provider present, falling back to a plain ACTION_VIEW intent
                val browserIntent = Intent(Intent.ACTION_VIEW, uri)
                activity.startActivity(browserIntent)
            } else {
                customTabsIntent.intent.`package` = packageName

                customTabsIntent.launchUrl(activity, uri)
            }
        }
    }

    /**
     * Image and video messages share one layout: the play overlay shows only for video, and the
     * same file name is turned into both an image preview URI and a video URI in the education
     * media folder.
     */
    private fun bindMedia(
            holder: ItemViewHolder,
            message: EduMessage,
            itemViewType: Int
    ) {

        holder.view.findViewById<View>(R.id.play)?.visibility = when (itemViewType) {
            VIEW_MESSAGE_VIDEO -> View.VISIBLE
            else -> View.GONE
        }

        val resource = when (itemViewType) {
            // Videos take their file name from videoFile and images from imageFile; the preview
            // below loads from that name either way.
            VIEW_MESSAGE_VIDEO -> message.videoFile
            else -> message.imageFile
        }

        val mediaFolder = UriGenerator.MediaFolder.EDUCATION

        val imagePreview = UriGenerator.createMediaUri(UriGenerator.MediaType.IMAGE, mediaFolder, "$resource")
        val videoUri = UriGenerator.createMediaUri(UriGenerator.MediaType.VIDEO, mediaFolder, "$resource")

        // Loads the preview with a placeholder and rounded corners whose radius is the small
        // spacing dimension, with margin 0 and the bottom-left corner left square
        // (OTHER_BOTTOM_LEFT).
        Glide.with(activity)
                .load(imagePreview)
                .apply(RequestOptions().placeholder(R.drawable.generic_16_9_image_placeholder))
                .apply(
                        RequestOptions.bitmapTransform(
                                RoundedCornersTransformation(
                                        activity.resources.getDimensionPixelSize(R.dimen.spacing_small),
                                        0,
                                        RoundedCornersTransformation.CornerType.OTHER_BOTTOM_LEFT
                                )
                        )
                )
                .into(holder.view.findViewById<ImageView>(R.id.video))

        holder.view.findViewById<View>(R.id.video)?.let {
            // Tapping the preview plays the video, passing the preview URI along, or opens the
            // image, depending on the view type.
            it.setOnClickListener {
                when (itemViewType) {
                    VIEW_MESSAGE_VIDEO -> playVideo(videoUri, imagePreview)
                    else -> showImage(imagePreview)
                }
            }
        }
    }

    private fun bindText(holder: ItemViewHolder, message: EduMessage) {
        holder.view.findViewById<TextView>(R.id.text)?.text = message.text
        holder.view.findViewById<TextView>(R.id.text)?.setOnClickListener(null)
    }

    /**
     * Shows the chosen answer's text, then checks on a new thread that the choice leads somewhere:
     * if it has no target dialog id, or the database holds no dialog with that id, the error is
     * reported and the activity's onEduCompleted is called. The check runs again on every bind of
     * this row.
     */
    private fun bindUserAnswer(holder: ItemViewHolder, userChoice: EduUserChoice) {
        holder.view.findViewById<TextView>(R.id.text)?.text = userChoice.selected?.text

        val eduChoice = userChoice.selected
        if (eduChoice != null) {
            thread(true) {
                val targetEduDialogId: Long? = eduChoice.targetEduDialogId

                if (targetEduDialogId == null) {
                    ErrorReporter.reportError("eduChoice " + eduChoice.id + " does not have a targetEduDialogId")
                    (activity as EduTrainingActivity).onEduCompleted()
                } else if (GlobalContext.db.eduDialogDao().loadEduDialogsById(targetEduDialogId).isEmpty()) {
                    ErrorReporter.reportError("targetEduDialogId " + targetEduDialogId + " of eduChoice " + eduChoice.id + " cannot be found")
                    (activity as EduTrainingActivity).onEduCompleted()
                }
            }
        }
    }

    private fun getItem(itemIndex: Int): EduDialogItem = messages[itemIndex]

    @Suppress("ComplexMethod")
    private fun getItemType(item: Any): Int {
        return when {
            (item is EduUserChoice) && (item.selected != null) -> VIEW_USER_ANSWER
            item is EduUserChoice -> VIEW_CHOICES
            item is EduMessage -> when (item.type) {
                EduMessageType.TextEduMessage -> VIEW_MESSAGE_TEXT
                EduMessageType.ImageEduMessage -> VIEW_MESSAGE_IMAGE
                EduMessageType.LinkEduMessage -> VIEW_MESSAGE_LINK
                EduMessageType.VideoEduMessage -> VIEW_MESSAGE_VIDEO
                else -> VIEW_UNKNOWN //--------------- Unknown view type
            }
            else -> VIEW_MESSAGE_TEXT
        }
    }

    /**
     * Choices and answers get their own layouts; every other type, VIEW_UNKNOWN included, is a
     * coach bubble whose inner layout gets a text body (text and link) or a media body (the rest).
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val inflater = LayoutInflater.from(activity)

        val holder = when (viewType) {
            VIEW_CHOICES -> ItemViewHolder(
                    inflater.inflate(R.layout.view_edu_choices, parent, false),
                    viewType
            )

            VIEW_USER_ANSWER -> ItemViewHolder(
                    inflater.inflate(R.layout.view_generic_message_user, parent, false),
                    viewType
            )

            else -> {
                //--------------- Inflate the frame layout and add the correct resource layout to it:
                val frameLayout = ItemViewHolder(
                        inflater.inflate(R.layout.view_generic_message_coach, parent, false),
                        viewType
                )
                val messageContent = frameLayout.view.findViewById<ViewGroup>(R.id.layout)
                val resource = when (viewType) {
                    VIEW_MESSAGE_TEXT, VIEW_MESSAGE_LINK ->
                        R.layout.view_generic_message_coach_text
                    else -> R.layout.view_generic_message_coach_media
                }
                // Inflated with attachToRoot false so the child gets layout params from the
                // container, then added by hand.
                inflater.inflate(resource, messageContent, false).apply {
                    messageContent.addView(this)
                }

                frameLayout
            }
        }

        // Only the four message types have the chat loading animation, loaded once per holder here
        // rather than on each bind.
        if (isMessageViewType(viewType)) {
            Glide.with(activity)
                    .load(Utils.resourceUri(activity, R.drawable.generic_chat_loading))
                    .into(LoadingIndicatorTarget(holder.view.findViewById<ImageView>(R.id.loading_indicator)))
        }

        return holder
    }

    /**
     * A null list is ignored and the current items stay.
     */
    fun setMessageList(newMessages: List<EduDialogItem>?) {
        newMessages ?: return

        // Move detection is off, so a reordered item shows as a removal plus an insertion.
        val diffResult = DiffUtil.calculateDiff(object : DiffUtil.Callback() {

            override fun getOldListSize(): Int = messages.size

            override fun getNewListSize(): Int = newMessages.size

            // Identity is plain equals on the items, so an item whose equals result changes counts
            // as removed and inserted, not changed.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                    messages[oldItemPosition] == newMessages[newItemPosition]

            @Suppress("ComplexMethod")
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                with(messages[oldItemPosition]) {
                    with(newMessages[newItemPosition]) {

                        return when {
                            this is EduMessage -> {
                                isLoading == (messages[oldItemPosition] as EduMessage).isLoading
                            }

                            this is EduUserChoice -> {
                                selected == (messages[oldItemPosition] as EduUserChoice).selected
                            }

                            else -> {
                                false
                            }
                        }
                    }
                }
            }
        }, false)

        // The list must be swapped before dispatching, because the notify calls make RecyclerView
        // read getItemCount and bind from the adapter's current data.
        messages = newMessages
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int = messages.size

    override fun getItemViewType(itemIndex: Int): Int = getItemType(getItem(itemIndex))

    @Suppress("ComplexMethod", "NestedBlockDepth")
    override fun onBindViewHolder(holder: ItemViewHolder, itemIndex: Int) {
        val item: Any = getItem(itemIndex)
        val itemViewType = getItemViewType(itemIndex)

        // While a message loads, only the dot animation shows and the content is not bound; once
        // loaded, content is bound by view type, with no branch for VIEW_UNKNOWN.
        if (item is EduMessage && item.isLoading) {
            //--------------- Show a chat dot loading animation while the other message is loading:
            holder.view.findViewById<View>(R.id.loading_content)?.visibility = View.VISIBLE
            holder.view.findViewById<View>(R.id.content)?.visibility = View.GONE
        } else {
            holder.view.findViewById<View>(R.id.loading_content)?.visibility = View.GONE
            holder.view.findViewById<View>(R.id.content)?.visibility = View.VISIBLE

            when (itemViewType) {
                VIEW_MESSAGE_TEXT -> bindText(holder, item as EduMessage)

                VIEW_MESSAGE_IMAGE,
                VIEW_MESSAGE_VIDEO -> bindMedia(holder, item as EduMessage, itemViewType)

                VIEW_MESSAGE_LINK -> bindLink(holder, item as EduMessage)

                VIEW_CHOICES -> bindChoices(holder, item as EduUserChoice)

                VIEW_USER_ANSWER -> bindUserAnswer(holder, item as EduUserChoice)
            }
        }

        // Rows after the first compare their item class with the one above: an EduMessage under an
        // EduMessage passes true, an EduUserChoice under an EduMessage passes false. The first
        // row's padding is never updated here.
        if (itemIndex > 0) {
            val previousItemType = getItem(itemIndex - 1)
            val isPreviousSameViewType: Boolean = (item.javaClass == previousItemType.javaClass)

            updateItemPadding(isPreviousSameViewType, holder)
        }
    }

    companion object {
        /**
         * View type ids returned by getItemViewType: the four message types are 0 to 3, choices 4,
         * answer 5 and unknown -1.
         */
        private const val VIEW_CHOICES = 4
        private const val VIEW_USER_ANSWER = 5
        private const val VIEW_MESSAGE_IMAGE = 1
        private const val VIEW_MESSAGE_LINK = 3
        private const val VIEW_MESSAGE_TEXT = 0
        private const val VIEW_MESSAGE_VIDEO = 2
        private const val VIEW_UNKNOWN = -1

        /**
         * True only for the four coach message types (0 to 3); choices, answers and unknown give
         * false.
         */
        fun isMessageViewType(viewType: Int) =
                arrayOf(VIEW_MESSAGE_TEXT, VIEW_MESSAGE_IMAGE, VIEW_MESSAGE_VIDEO, VIEW_MESSAGE_LINK)
                        .contains(viewType)
    }
}
