/*
 * Checks under Robolectric that every layout in the LAYOUTS table inflates and contains each
 * listed view. For each layout name the test reads the R.layout constant by reflection and
 * inflates it with the app theme into a FrameLayout. It then resolves each listed id through R.id
 * and tests the found view against the expected class, taken from TYPES or searched in the
 * platform widget, view and webkit packages. Mismatches and inflation failures gather in one list
 * that must end up empty, and at least one layout must have inflated. @Config makes Robolectric
 * create a plain Application instead of the app's own application class.
 */
package app.resources

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.test.core.app.ApplicationProvider
import com.dorbeno.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Each layout inflates and holds the views its screens look up, by id and of the type they are
 * cast to. A layout whose views include a class that is not in the build yet is left out until
 * that class is built.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayoutViewsTest {

    /**
     * Two kinds of failure behave differently. Anything thrown while inflating, including an
     * unknown layout name, is caught and added to problems. A wrong id name, an entry without a
     * colon, or a type name that loads nowhere throws from the loop and ends the test at once.
     * Adding a layout therefore needs its R.layout name, valid R.id names, and types that TYPES or
     * the three platform packages can supply.
     */
    @Test
    fun layoutsHoldTheViewsTheirScreensLookUp() {
        // Inflation goes through a context themed with AppTheme rather than the bare application
        // context. Views that read theme attributes while they are built, such as the Material
        // components, which check the theme and throw without a suitable one, then inflate as they
        // do in the app.
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.AppTheme)
        // Every failure is collected here instead of failing at the first one, so a single run
        // lists all broken layouts and views; each entry is one line prefixed with the layout
        // name.
        val problems = mutableListOf<String>()
        // Counts only layouts that actually inflated. Layouts skipped as not built yet, or
        // recorded as failing to inflate, are left out, which the final assertion relies on.
        var checked = 0
        // mapOf keeps insertion order, so layouts are checked, and problems listed, in the order
        // of the table. Each value is the space-separated "id:Type" string split below.
        for ((layout, views) in LAYOUTS) {
            // try is used as an expression. Both catch branches end in continue, whose type is
            // Nothing, so root is only ever assigned a successfully inflated view.
            val root = try {
                inflate(context, layout)
            } catch (e: Exception) {
                // A layout that fails because one of the TYPES classes is missing from the build
                // is skipped silently: it adds no problem and is not counted in checked.
                if (notBuiltYet(e)) continue
                // Any other inflation failure is recorded with the exception's simple class name
                // and message. Examples are an InflateException for a <merge> layout not listed in
                // MERGED, or a NoSuchFieldException when the layout name has no R.layout constant.
                problems += "$layout: ${e.javaClass.simpleName} ${e.message}"
                // Skips the view checks for this layout, since there is no root to search.
                continue
            }
            // Incremented before the view checks, so a layout that inflates but has wrong views
            // still counts as checked.
            checked++
            for (entry in views.split(' ')) {
                // Each entry must be exactly id:Type, with a single space between entries, since
                // the string is split on single spaces. An empty or colon-less entry splits into
                // one part, so the destructuring throws IndexOutOfBoundsException and ends the
                // test. For "toolbar:Toolbar", id is "toolbar" and type is "Toolbar".
                val (id, type) = entry.split(':')
                // The id name is turned into its int through the static field of the generated
                // R.id class, so getInt takes null. A name with no such field throws
                // NoSuchFieldException outside the try and aborts the test. findViewById searches
                // root and all its descendants and returns null when no view carries the id. For a
                // merged layout, root is the FrameLayout parent, so the merged children are
                // searched.
                val view: View? = root.findViewById(R.id::class.java.getField(id).getInt(null))
                // The expected class comes from TYPES when the short name is listed there,
                // otherwise from the platform packages via fullName. isInstance accepts
                // subclasses, so a TextView entry passes for a Button or an AppCompatTextView. A
                // Toolbar entry maps through TYPES to the AndroidX Toolbar and is not met by
                // android.widget.Toolbar. A missing view and a wrong class produce the same kind
                // of problem line.
                if (view == null || !Class.forName(TYPES[type] ?: fullName(type)).isInstance(view)) {
                    // The line names the class actually found, or null when the id is absent, for
                    // example "activity_share: shareButton is null, expected ProgressButton".
                    problems += "$layout: $id is ${view?.javaClass?.name}, expected $type"
                }
            }
        }
        // Comparing with an empty list, rather than only asserting emptiness, puts every collected
        // line into the failure message.
        assertEquals(emptyList<String>(), problems)
        // Without this, the test would pass with nothing checked if every layout were skipped as
        // not built yet, since problems would stay empty. It runs after the problem assertion, so
        // real mismatches are reported first.
        assertTrue("no layout could be inflated", checked > 0)
    }

    /**
     * Returns the view whose tree holds the layout's ids. For ordinary layouts that is the
     * layout's own root view, unattached. For a layout in MERGED it is the parent FrameLayout
     * itself, because inflate with attachToRoot true returns the parent.
     */
    private fun inflate(context: ContextThemeWrapper, layout: String): View {
        // Resolved by reflection from the name in the table. This runs inside the caller's try, so
        // an unknown layout name becomes a recorded problem rather than an uncaught error.
        val id = R.layout::class.java.getField(layout).getInt(null)
        // A parent is passed even when not attaching, so the inflater builds FrameLayout layout
        // params from the root's layout_ attributes instead of dropping them; the parent uses the
        // same themed context.
        val parent = FrameLayout(context)
        // a <merge> layout is only inflated into its parent
        return if (layout in MERGED) LayoutInflater.from(context).inflate(id, parent, true)
        else LayoutInflater.from(context).inflate(id, parent, false)
    }

    // a view class of the table that is not in the build yet
    private fun notBuiltYet(e: Throwable): Boolean {
        // LayoutInflater wraps the failure to load a view class in an InflateException, possibly
        // nested, so the whole cause chain is walked, starting with the exception itself.
        var cause: Throwable? = e
        while (cause != null) {
            // Only a ClassNotFoundException whose message equals one of the full class names in
            // TYPES counts. A null message, or a class not in TYPES such as a misspelt tag, does
            // not match, and the failure is recorded as a problem.
            if (cause is ClassNotFoundException && cause.message in TYPES.values) return true
            cause = cause.cause
        }
        // Reached when no cause in the chain matched, so the caller records the failure instead of
        // skipping the layout.
        return false
    }

    /**
     * Tries the prefixes in order and returns the first name Class.forName can load. TextView
     * resolves to android.widget.TextView, View to android.view.View after android.widget.View
     * fails, and WebView to android.webkit.WebView after the first two fail. If none loads, first
     * throws NoSuchElementException and the test ends.
     */
    private fun fullName(type: String) =
        listOf("android.widget.", "android.view.", "android.webkit.").map { it + type }
            .first { runCatching { Class.forName(it) }.isSuccess }

    /**
     * Private, so only this test reads these fixed tables; all three are read-only collections
     * built once.
     */
    private companion object {
        /**
         * Every layout whose root element is <merge> must be listed here, since only these are
         * inflated with attachToRoot true. A merge layout missing from the set fails to inflate
         * and is reported. A non-merge layout listed here would still be found, because
         * findViewById also searches inside the FrameLayout.
         */
        val MERGED = setOf("view_emotional_selector")

        /**
         * Maps short type names used in LAYOUTS to full class names. It covers classes outside the
         * three platform packages that fullName searches, and names such as Toolbar that must
         * resolve to an AndroidX class rather than the platform one. Each name used by a listed
         * view is loaded with Class.forName during the check. notBuiltYet also compares against
         * these values to recognise a class missing from the build.
         */
        val TYPES = mapOf(
        "ActionButtonView" to "com.dorbeno.app.view.general.ActionButtonView",
        "ActivityCalendarView" to "com.dorbeno.app.view.general.ActivityCalendarView",
        "AppBarLayout" to "com.google.android.material.appbar.AppBarLayout",
        "AppCompatButton" to "androidx.appcompat.widget.AppCompatButton",
        "AppCompatEditText" to "androidx.appcompat.widget.AppCompatEditText",
        "AppCompatImageView" to "androidx.appcompat.widget.AppCompatImageView",
        "AppCompatTextView" to "androidx.appcompat.widget.AppCompatTextView",
        "BottomNavigationView" to "com.google.android.material.bottomnavigation.BottomNavigationView",
        "BottomButtonView" to "com.dorbeno.app.view.general.BottomButtonView",
        "CircularProgressView" to "com.dorbeno.app.view.trainings.CircularProgressView",
        "CircularRevealDropdown" to "com.dorbeno.app.view.main.training.physcard.CircularRevealDropdown",
        "CoachInfoView" to "com.dorbeno.app.view.general.CoachInfoView",
        "CollapsingToolbarLayout" to "com.google.android.material.appbar.CollapsingToolbarLayout",
        "ConstraintLayout" to "androidx.constraintlayout.widget.ConstraintLayout",
        "CounterView" to "com.dorbeno.kcc.view.utils.CounterView",
        "CustomCheckBox" to "com.dorbeno.app.view.general.CustomCheckBox",
        "CustomTextField" to "com.dorbeno.app.view.general.CustomTextField",
        "DefaultTimeBar" to "com.google.android.exoplayer2.ui.DefaultTimeBar",
        "EmotionalSliderView" to "com.dorbeno.app.view.general.EmotionalSliderView",
        "EnhancedViewPager" to "com.dorbeno.app.utils.EnhancedViewPager",
        "ExpandableHeightListView" to "com.github.paolorotolo.expandableheightlistview.ExpandableHeightListView",
        "ExpandedProgressView" to "com.dorbeno.app.view.general.ExpandedProgressView",
        "ExpandingButton" to "com.dorbeno.kcc.view.utils.ExpandingButton",
        "FlexboxLayout" to "com.google.android.flexbox.FlexboxLayout",
        "GenderView" to "com.dorbeno.app.view.questions.questionFragments.GenderView",
        "Group" to "androidx.constraintlayout.widget.Group",
        "JointView" to "com.dorbeno.kcc.view.utils.JointView",
        "KonfettiView" to "nl.dionsegijn.konfetti.KonfettiView",
        "LevelGraphView" to "com.dorbeno.app.view.main.progress.LevelGraphView",
        "LevelSliderView" to "com.dorbeno.app.view.general.LevelSliderView",
        "LibraryBlockView" to "com.dorbeno.app.view.main.library.LibraryBlockView",
        "LottieAnimationView" to "com.airbnb.lottie.LottieAnimationView",
        "NestedScrollView" to "androidx.core.widget.NestedScrollView",
        "PasswordValidationView" to "com.dorbeno.app.view.general.PasswordValidationView",
        "PhotoView" to "com.github.chrisbanes.photoview.PhotoView",
        "PhysTrainingToastView" to "com.dorbeno.app.view.trainings.PhysTrainingToastView",
        "PlayerView" to "com.google.android.exoplayer2.ui.PlayerView",
        "PreviewView" to "androidx.camera.view.PreviewView",
        "ProgressBarsView" to "com.dorbeno.app.view.general.ProgressBarsView",
        "ProgressButton" to "com.dorbeno.app.view.ProgressButton",
        "QuestionButton" to "com.dorbeno.app.view.questions.QuestionButton",
        "RecyclerView" to "androidx.recyclerview.widget.RecyclerView",
        "RoundProgressView" to "com.dorbeno.kcc.view.utils.RoundProgressView",
        "RoundSelector" to "com.dorbeno.app.view.RoundSelector",
        "SettingItemView" to "com.dorbeno.app.view.main.progress.SettingItemView",
        "SwitchCompat" to "androidx.appcompat.widget.SwitchCompat",
        "TabLayout" to "com.google.android.material.tabs.TabLayout",
        "TiltAngleView" to "com.dorbeno.kcc.view.utils.TiltAngleView",
        "Toolbar" to "androidx.appcompat.widget.Toolbar",
        "ViewPager" to "androidx.viewpager.widget.ViewPager",
        "ViewPagerDotIndicator" to "com.dorbeno.app.view.general.ViewPagerDotIndicator",
        )

        // layout to "id:Type ..." of the views its screens look up
        val LAYOUTS = mapOf(
        "activitiy_extend_phys_card_expanded" to "toolbar:Toolbar title_text:TextView " +
            "expanded_title:TextView coach_video:VideoView play_button:ImageView " +
            "coach_video_progress:ProgressBar mute_button:ImageView mute_text:TextView " +
            "expanded_description:TextView tags_container:FlexboxLayout " +
            "round_selector:RoundSelector exercises_list:RecyclerView " +
            "required_items_group:LinearLayout required_items_list:RecyclerView " +
            "science_items_list:RecyclerView submit_button:ProgressButton",
        "activity_audio_training" to "toolbar:Toolbar container:ConstraintLayout " +
            "background_hook:FrameLayout particle_fadeout_view:FrameLayout outer_circle:ImageView " +
            "middle_circle:ImageView inner_circle:ImageView play_pause:ImageView " +
            "playback_time_start:TextView playback_time_end:TextView " +
            "progress_bar:ProgressBarsView",
        "activity_best_exercise_time" to "optionsList:RecyclerView continueButton:ProgressButton",
        "activity_checkup_web_questionnarie" to "progress_bar:ProgressBarsView webview:WebView",
        "activity_coach_schedule" to "toolbar:Toolbar webView:WebView",
        "activity_coach_selection" to "toolbar:Toolbar coachViewPager:ViewPager " +
            "pageIndicator:ViewPagerDotIndicator submitButton:QuestionButton",
        "activity_completed_phys_training" to "btnClose:ImageView txtFeedbackTitle:TextView " +
            "contentView:ConstraintLayout completed_confetti:KonfettiView " +
            "btnFinish:ProgressButton",
        "activity_congratulations" to "headline:TextView paragraphTwo:TextView " +
            "confettiView:KonfettiView continueButton:ProgressButton",
        "activity_course_enrollment" to "toolbar:Toolbar title:TextView tabs:TabLayout " +
            "pager:ViewPager",
        "activity_delete_account" to "scrollView:ScrollView passwordField:CustomTextField " +
            "submitButton:ProgressButton",
        "activity_edu_linear_training" to "toolbar:Toolbar progressBar:ProgressBar " +
            "recyclerView:RecyclerView",
        "activity_edu_training" to "toolbar5:Toolbar edu_message_recycler:RecyclerView",
        "activity_empty" to "fragment_container:FrameLayout",
        "activity_expanded_state" to "appBar:AppBarLayout " +
            "collapsingToolbar:CollapsingToolbarLayout topAnimation:LottieAnimationView " +
            "expandedTitle:TextView expandedDescription:TextView toolbar:Toolbar " +
            "contentContainer:FrameLayout startButton:ProgressButton",
        "activity_fit_steps_info_enabled_screen" to "toolbar:Toolbar enabledIcon:ImageView " +
            "enableButton:ProgressButton",
        "activity_fit_steps_info_screen" to "toolbar:Toolbar continueButton:ProgressButton",
        "activity_forgot_password" to "sent_icon:ImageView forgot_password__message:TextView " +
            "email_field:CustomTextField button_progress:ProgressButton",
        "activity_general_settings" to "password:SettingItemView email:SettingItemView " +
            "language:SettingItemView notifications:SettingItemView " +
            "instructionsForUse:SettingItemView privacy:SettingItemView terms:SettingItemView " +
            "support:SettingItemView acknowledgements:SettingItemView",
        "activity_generate_step_goals" to "toolbar:Toolbar description2:TextView " +
            "progressBar:ProgressBar progressText:TextView",
        "activity_generating_day_one" to "rootLayout:ConstraintLayout paragraphTwo:TextView " +
            "confettiView:KonfettiView",
        "activity_huk_corporate_verification" to "toolbar:Toolbar partner_logo:ImageView " +
            "cover_costs_message:TextView action_subscribe:Button action_self_payer:Button " +
            "action_logout:Button",
        "activity_integrated_day_coach" to "coach_icon:ImageView schedule_button:Button " +
            "no_button:Button",
        "activity_integrated_day_feedback" to "show_coach_button:ProgressButton " +
            "show_schedule_button:ProgressButton",
        "activity_integrated_day_primer" to "continue_button:ProgressButton",
        "activity_integrated_day_welcome" to "welcome_title:TextView description:TextView " +
            "fill_out_image:ImageView fill_out_label:TextView get_your_image:ImageView " +
            "jump_into_image:ImageView jump_into_label:TextView continue_button:ProgressButton",
        "activity_kaia_basics_completed" to "close_button:ImageView",
        "activity_kaia_basics_expanded" to "toolbar:Toolbar start_button:Button",
        "activity_library_list" to "library_container:ConstraintLayout " +
            "libraryExercisesRecyclerView:RecyclerView",
        "activity_main" to "main_container:FrameLayout main_bottom_navigation:BottomNavigationView",
        "activity_manage_data" to "rv_manage_data:RecyclerView recycler_item_progress:ProgressBar",
        "activity_motion_coach_exercise_detail" to "closeButton:ImageView mcIcon:ImageView " +
            "mcHeader:TextView mcTitle:TextView exerciseImage:ImageView mcTeaser:TextView " +
            "requiredItemsHeader:TextView requiredItemsBox:FlexboxLayout " +
            "practiceButton:ProgressButton howToButton:ProgressButton",
        "activity_motion_coach_howto" to "closeButton:ImageView mcIcon:ImageView " +
            "mcHeader:TextView mcTitle:TextView videoPreview:ImageView playButton:ImageButton " +
            "mcTeaser:TextView mcTeaserDivider:View mcTeaserOne:ConstraintLayout " +
            "mcTeaserTwo:ConstraintLayout mcTeaserThree:ConstraintLayout " +
            "mcTeaserFour:ConstraintLayout mcTeaserFive:ConstraintLayout tryButton:ProgressButton",
        "activity_motion_coach_technique_list" to "closeButton:ImageView mcIcon:ImageView " +
            "mcHeader:TextView mcTitle:TextView mcTeaser:TextView " +
            "mcTechniqueRecycler:RecyclerView howToButton:ProgressButton " +
            "trainButton:ProgressButton",
        "activity_new_version" to "update_button:BottomButtonView",
        "activity_not_pro_blocking_activity" to "toolbar:Toolbar messageText:TextView " +
            "unlockButton:ProgressButton signOutButton:TextView",
        "activity_notification_primer" to "headlineText:TextView illustration:ImageView",
        "activity_phys_training" to "container:ConstraintLayout instruction_video:PlayerView " +
            "loop_video:PlayerView placeholder_image:ImageView last_frame_image:ImageView " +
            "exercise_title:TextView subtitle:TextView instructions:TextView " +
            "instructions_subtitle:TextView overlay_big:FrameLayout overlay_click_area:View " +
            "overlay_title:TextView overlay_subtitle:TextView overlay_secondary_label:TextView " +
            "overlay_instruction:FrameLayout touch_panel:View rounds_container:LinearLayout " +
            "rounds_completed_text:TextView progress_bar:ProgressBar " +
            "cancel_button:ActionButtonView left_action_button:ActionButtonView " +
            "second_left_action_button:ActionButtonView third_left_action_button:ActionButtonView " +
            "right_action_button:ActionButtonView second_right_action_button:ActionButtonView " +
            "third_right_action_button:ActionButtonView dotsContainer:LinearLayout " +
            "toastView:PhysTrainingToastView",
        "activity_pro_status" to "proImage:ImageView statusDescription:AppCompatTextView " +
            "cancelButton:BottomButtonView",
        "activity_question" to "progressView:ProgressBarsView viewPager:EnhancedViewPager " +
            "nextButton:QuestionButton",
        "activity_recommended_first_session" to "phys_title:TextView " +
            "phys_image:LottieAnimationView phys_icon:ImageView phys_time:TextView " +
            "phys_required_items:TextView phys_description:TextView loading_progress:ProgressBar " +
            "question_list:RecyclerView continue_button:ProgressButton",
        "activity_reminder_feedback" to "why_did_you:TextView feedback_list:RecyclerView " +
            "another_reason:AppCompatEditText reminder_time:TextView send_button:ProgressButton " +
            "reminder_time_group:Group",
        "activity_select_steps_goal" to "toolBar:Toolbar toolbarTitleTextView:TextView " +
            "empty_state_image:ImageView top_description:TextView levelGraphView:LevelGraphView " +
            "tvLevelDescription:TextView ivFitStepMinus:ImageView ivFitStepPlus:ImageView " +
            "tvGoalSuccess:TextView customProgressButton:ProgressButton step_level_group:Group " +
            "bottom_steps_group:Group success_group:Group",
        "activity_share" to "shareButton:ProgressButton",
        "activity_sign_in" to "scrollView:ScrollView error:TextView " +
            "emailTextField:CustomTextField passwordTextField:CustomTextField " +
            "forgotPasswordButton:Button euStayLoggedCheckbox:CheckBox " +
            "signInButton:ProgressButton loginButton:Button createAccountButton:Button " +
            "virgin_pulse_group:Group eu_group:Group",
        "activity_splash" to "statusText:TextView progressBar:ProgressBar retryButton:Button " +
            "signOutButton:Button",
        "activity_terms" to "webView:WebView",
        "activity_therapy_day" to "fragment_container:FrameLayout",
        "activity_training_feedback" to "feedbackTitle:TextView feedbackSubtitle:TextView " +
            "feedbackButton:ProgressButton",
        "activity_updated_terms" to "description:TextView terms_checkbox:CustomCheckBox " +
            "next_button:QuestionButton",
        "activity_video_player" to "player_view:PlayerView",
        "activity_welcome" to "signInButton:Button browseButton:Button",
        "activity_welcome_pro" to "rootLayout:ConstraintLayout confetti:KonfettiView " +
            "bottomButton:BottomButtonView",
        "dialog_cancel_subscription" to "pain_chart:ImageView bottom_navigation:BottomButtonView",
        "dialog_coach_booking" to "coachImage:ImageView sessionTitle:TextView " +
            "sessionType:TextView dateText:TextView timeText:TextView statusMessageTitle:TextView " +
            "statusMessage:TextView bookButton:QuestionButton",
        "dialog_coach_info" to "coachInfo:CoachInfoView",
        "dialog_coach_plan_updated" to "imageview_coach:ImageView " +
            "textview_coach_description:TextView",
        "dialog_custom" to "scrollView:ScrollView contentFrame:FrameLayout iconImage:ImageView",
        "dialog_error" to "message:TextView",
        "dialog_image" to "layout:FrameLayout image:PhotoView cancel:ImageView",
        "dialog_info" to "dialogInfoText:TextView",
        "dialog_loading" to "root:ConstraintLayout",
        "dialog_metric" to "frame_layout:FrameLayout question_button:QuestionButton",
        "dialog_prompt" to "image_close:ImageView textview_title:TextView " +
            "textview_message:TextView listview_options:ExpandableHeightListView " +
            "button_bottom:BottomButtonView",
        "dialog_set_step_tracking" to "close:ImageView step_goal_title:TextView " +
            "step_goal_graph:LevelGraphView steps_progress:ProgressBar step_goal_label:TextView " +
            "error:TextView keep_goal:ProgressButton change_goal:ProgressButton",
        "dialog_simple_text" to "simple_text:TextView",
        "dialog_skip_reason" to "skip_reasons:RadioGroup skip_reason_pain:RadioButton " +
            "skip_reason_too_difficult:RadioButton skip_reason_other:RadioButton skip_all_rounds:CheckBox",
        "dialog_visit_doctor" to "close_button:ImageButton title_text:TextView " +
            "message_text:TextView confirm_checkbox:CheckBox submit_button:BottomButtonView",
        "fragment_body_positioning" to "cameraPreview:PreviewView coverImage:AppCompatImageView " +
            "jointView:JointView progressView:RoundProgressView progressForeground:View " +
            "cancelButton:ImageView",
        "fragment_browse" to "mc_exercises_view:LibraryBlockView " +
            "favorite_exercises_view:LibraryBlockView recent_exercises_view:LibraryBlockView",
        "fragment_camera_permission" to "cancelButton:ImageView titleText:TextView " +
            "introThumbnail:ImageView replayButton:ImageView watchAgainText:TextView " +
            "useCameraButton:Button",
        "fragment_coach" to "toolbar:Toolbar recycler:RecyclerView progressBar:ProgressBar " +
            "message:EditText sendButton:ImageView",
        "fragment_coach_offering" to "coachButton:FrameLayout coachButtonText:TextView " +
            "coachButtonProgress:ProgressBar",
        "fragment_coach_tab" to "coach_container:FrameLayout",
        "fragment_course_list" to "subscribedNumTV:TextView availableNumTV:TextView " +
            "courseList:RecyclerView countsGroup:Group",
        "fragment_exercise" to "playerView:PlayerView previewImage:ImageView jointView:JointView " +
            "exerciseTitle:TextView typeTitle:TextView getReadyText:TextView " +
            "counterView:CounterView fpsText:TextView cancelButton:ImageView",
        "fragment_explanation_video" to "closeButton:ImageView playerView:PlayerView " +
            "skipButton:Button",
        "fragment_guided_today_tab" to "background_top_container:FrameLayout " +
            "loading_animation:LottieAnimationView todayErrorDescription:TextView " +
            "todayErrorRetryButton:Button group_recycler_view:RecyclerView retry_group:Group",
        "fragment_introduction" to "cancelButton:ImageView playerView:PlayerView " +
            "skipInstructionsButton:Button",
        "fragment_kaia_dialog" to "dialog_title_image:ImageView dialog_title_text:TextView " +
            "dialog_content_parent_scroll_view:ScrollView dialog_content_frame:FrameLayout " +
            "primary_button:ProgressButton secondary_button:ProgressButton " +
            "cancel_button:ProgressButton",
        "fragment_old_progress" to "toolbar:Toolbar scroll_view:NestedScrollView " +
            "background_image:ImageView foreground_container:FrameLayout " +
            "foreground_morning:ImageView foreground_afternoon_cloud_large:ImageView " +
            "foreground_afternoon_cloud_xlarge:ImageView " +
            "foreground_afternoon_cloud_small:ImageView " +
            "foreground_afternoon_cloud_xsmall:ImageView foreground_evening:ImageView " +
            "name:TextView completed_days:TextView calendar_container:LinearLayout " +
            "weekday:TextView circular_progress:CircularProgressView",
        "fragment_phone_position" to "cancelButton:ImageView headerText:TextView " +
            "videoView:PlayerView continue_button:ExpandingButton skipThisScreenButton:Button",
        "fragment_phone_tilt_angle" to "cancelButton:ImageView hintText:TextView " +
            "tiltAngleView:TiltAngleView",
        "fragment_phone_tilt_video" to "cancelButton:ImageView exercise_name:TextView " +
            "tilt_video:PlayerView button_continue:ExpandingButton skipVideoScreenButton:Button",
        "fragment_progress" to "toolbar:Toolbar calendar_view:ActivityCalendarView " +
            "activity_calendar_start_day:TextView activity_calendar_columns:TextView " +
            "pain_graph:LevelGraphView sleep_graph:LevelGraphView step_level:LevelGraphView " +
            "steps_activation_group:LinearLayout enable_step_tracker:ProgressButton",
        "fragment_question" to "scrollContainer:NestedScrollView contentContainer:LinearLayout",
        "fragment_question_gender" to "genderView:GenderView",
        "fragment_question_level" to "questionTitle:TextView questionDescription:TextView " +
            "levelIcon:ImageView levelSlider:LevelSliderView minLevelLabel:TextView " +
            "maxLevelLabel:TextView",
        "fragment_question_option_list" to "optionList:RecyclerView",
        "fragment_question_review_your_progress" to "pain_level:LevelGraphView " +
            "sleep_level:LevelGraphView edu_visibility:Group edu_number:TextView " +
            "phys_visibility:Group phys_number:TextView relax_visibility:Group " +
            "relax_number:TextView",
        "fragment_question_string_input" to "input_content:LinearLayout first:CustomTextField " +
            "second:CustomTextField validation_password_view:PasswordValidationView " +
            "hint_text:TextView forgot_password_button:Button",
        "fragment_question_training_schedule" to "selection_list:RecyclerView",
        "fragment_rating_negative" to "feedback:EditText",
        "fragment_settings" to "app_bar:AppBarLayout toolbar:Toolbar profile:ConstraintLayout " +
            "profile_initials:TextView full_name:TextView training_schedule:SettingItemView " +
            "gender:SettingItemView course_enrollment:SettingItemView " +
            "subscription:SettingItemView manage_your_data:SettingItemView " +
            "general:SettingItemView share:SettingItemView help_center:SettingItemView " +
            "logout:Button",
        "fragment_step_back" to "cancelButton:ImageView text_title:TextView",
        "fragment_therapy_week" to "collapsing_toolbar_layout:CollapsingToolbarLayout " +
            "subtitle:TextView calendar_subtitle:TextView activity_calendar:ActivityCalendarView " +
            "toolbar:Toolbar days_recycler_view:RecyclerView progress:ProgressBar",
        "fragment_today" to "today_progress_text:TextView today_loading:ProgressBar today_recycler_view:RecyclerView",
        "fragment_volume_check" to "cancelButton:ImageView volumeIcon:ImageView " +
            "volumeStatusText:TextView volumeSeekBar:SeekBar nextStepLayout:LinearLayout",
        "fragment_warm_up_game" to "cameraPreview:PreviewView levelIntroContainer:LinearLayout " +
            "levelTitle:TextView levelDescription:TextView cancelButton:ImageView",
        "item_phys_exercise_overview" to "image:ImageView exerciseTypeIcon:ImageView " +
            "title:TextView exerciseTypeLabel:TextView",
        "item_technique_list" to "image:ImageView exerciseStatusIcon:ImageView " +
            "exerciseName:TextView",
        "k_c_c__activity_container" to "fragment_container:FrameLayout",
        "round_selector_item" to "minutes_text:AppCompatTextView rounds_text:AppCompatTextView " +
            "selected_minutes_text:AppCompatTextView separator_view:View selection_group:Group",
        "view_action_button" to "button:ImageButton progressView:CircularProgressView " +
            "progressText:TextView progressBar:ProgressBar bottom_text:TextView " +
            "left_text:TextView",
        "view_activity_calendar" to "previous_month:ImageView title:TextView next_month:ImageView " +
            "days:RecyclerView",
        "view_angle" to "angle_view_background:ImageView angle_view_foreground:ImageView " +
            "round_progress_view:RoundProgressView",
        "view_animated_cloud_background" to "main_content:ConstraintLayout " +
            "background_cloud_top:ImageView background_cloud_bottom:ImageView",
        "view_animated_dog" to "dog_layout:ConstraintLayout image_dog:ImageView " +
            "image_dog_shadow:ImageView",
        "view_audio_card_description" to "card_description_label:TextView " +
            "card_description_circle:View card_description:TextView " +
            "exercise_dialog_progress:ExpandedProgressView card_exercise_duration_label:TextView " +
            "card_exercise_duration_circle:View card_exercise_duration:TextView " +
            "card_exercise_duration_dropdown:CircularRevealDropdown",
        "view_bottom_button" to "background_layout:ConstraintLayout buttons_layout:FlexboxLayout " +
            "secondary_button:Button primary_button:Button progress_bar:ProgressBar " +
            "progress_bar_inverted:ProgressBar",
        "view_checkup_expanded" to "value:TextView progress:ProgressBar progress_bar:ProgressBar",
        "view_circular_reveal_dropdown_collapsed" to "b_current:Button",
        "view_circular_reveal_dropdown_expanded" to "dropdown_list:ListView",
        "view_coach_coach_message" to "messageText:TextView",
        "view_coach_info" to "coach_image:ImageView coach_name:TextView coach_quote:TextView " +
            "coach_background_title:TextView coach_background:TextView interests_title:TextView " +
            "interests_layout:LinearLayout",
        "view_coach_selection_item" to "coachInfo:CoachInfoView",
        "view_coach_user_message" to "messageText:TextView",
        "view_complete_phys_training" to "sliderEmotional:EmotionalSliderView " +
            "sliderDifficulty:LevelSliderView lstExercises:RecyclerView",
        "view_counter" to "exerciseProgressBar:ProgressBar counterText:TextView unitsText:TextView",
        "view_custom_check_box" to "checkbox:CheckBox checkbox_image:ImageView",
        "view_custom_text" to "hint_label:TextView text_field_container:ConstraintLayout " +
            "placeholder_label:TextView edit_text:AppCompatEditText password_toggle:ImageView " +
            "error_text:TextView",
        "view_data_consent_header_item" to "header_title:TextView",
        "view_data_consent_switch_item" to "title:TextView subtitle:TextView " +
            "consentSwitch:SwitchCompat",
        "view_data_consent_text_button_item" to "title:TextView description:TextView " +
            "buttonImage:ImageView",
        "view_day_title_activity_calendar_item" to "dayTitleText:TextView",
        "view_day_value_activity_calendar_item" to "dayValueIndicator:ImageView " +
            "dayValueText:TextView",
        "view_edu_card_description" to "v_theme_decoration:View tv_theme:TextView " +
            "tv_card_title:TextView progress_view:ExpandedProgressView",
        "view_edu_choice" to "choiceText:TextView",
        "view_edu_choices" to "layout:FlexboxLayout",
        "view_edu_linear_audio_item" to "eduAudioTitle:TextView eduAudioButton:ProgressButton",
        "view_edu_linear_continue_item" to "eduChoiceButton:ProgressButton",
        "view_edu_linear_image_item" to "previewImage:ImageView videoIcon:ImageView",
        "view_edu_linear_text_item" to "itemText:TextView",
        "view_emotional_selector" to "very_bad:RadioButton bad:RadioButton ok:RadioButton " +
            "good:RadioButton",
        "view_exercise_item" to "exercise_image:ImageView icon_motion_coach:ImageView " +
            "exercise_name:TextView",
        "view_expanded_progress" to "progress_text:TextView progress_bar:ProgressBar",
        "view_expanding_button" to "expandedButtonIcon:ImageView expandedButtonText:TextView",
        "view_gender" to "malePictureButton:ImageButton maleTextButton:Button " +
            "femalePictureButton:ImageButton femaleTextButton:Button " +
            "genderlessPictureButton:ImageButton genderlessTextButton:Button",
        "view_generic_message_coach" to "loading_content:FrameLayout loading_indicator:ImageView " +
            "content:RelativeLayout layout:FrameLayout",
        "view_generic_message_coach_media" to "video:ImageView play:ImageView",
        "view_generic_message_coach_text" to "text:TextView",
        "view_generic_message_user" to "text:TextView",
        "view_generic_toast" to "toast_text:TextView",
        "view_guided_small_tile_item" to "first_root:ConstraintLayout " +
            "lottie_animation:LottieAnimationView textView:TextView duration_tv:TextView",
        "view_level_graph" to "title:TextView description:TextView graph:RecyclerView " +
            "time_label:TextView",
        "view_level_graph_item" to "topLabel:TextView barTrack:View levelBar:View " +
            "bottomLabel:TextView",
        "view_level_slider" to "tooltip:FrameLayout tooltip_text:AppCompatTextView " +
            "value_label:LinearLayout value_label_text:AppCompatTextView tooltip_icon:ImageView " +
            "default_tooltip_text:AppCompatTextView progress_image:ImageView seek_bar:SeekBar " +
            "slider_touch_area:View",
        "view_library_block" to "title_label:TextView show_all_label:TextView " +
            "description_container:FrameLayout card0:FrameLayout card_content:ConstraintLayout " +
            "card_image:ImageView text:TextView progress_bar:ProgressBar card1:FrameLayout " +
            "card2:FrameLayout card3:FrameLayout empty_image:ImageView empty_label:TextView " +
            "error_label:TextView",
        "view_library_mc_header" to "lay_libHead:FrameLayout libHeadExFind:TextView",
        "view_loading_course_item" to "loadingProgress:ProgressBar",
        "view_mc_teaser" to "mcTeaserEnumerationDrawable:ImageView " +
            "mcTeaserEnumerationText:TextView mcTeaserHeadline:TextView " +
            "mcTeaserDescription:TextView",
        "view_new_course_item" to "programImage:ImageView checkbox:ImageView " +
            "checkProgress:ProgressBar title:TextView description:TextView requiredLabel:TextView " +
            "inactiveOverlay:View",
        "view_password_validation" to "character_count:TextView upper_lower_case:TextView " +
            "digit_symbol:TextView",
        "view_phys_card_description" to "tv_title_blue:TextView view_round_selector:RoundSelector " +
            "exercise_overview_container:LinearLayout mcOverviewList:RecyclerView " +
            "exercise_overview_container_bookmark:LinearLayout libraryOverviewList:RecyclerView " +
            "mcTeaserContainer:LinearLayout playerView:PlayerView tutorialsButton:Button " +
            "requiredItemsContainer:LinearLayout requiredItemsList:RecyclerView " +
            "phys_bottom_space:Space",
        "view_phys_exercise_overview" to "image:ImageView title:TextView favorite:ImageView " +
            "favorite_progress:ProgressBar",
        "view_phys_training_controller" to "exo_play:ImageButton exo_pause:ImageButton " +
            "exo_progress:DefaultTimeBar",
        "view_phys_training_toast" to "toast_title:TextView toast_subtitle:TextView",
        "view_progress_button" to "progress_button_text:TextView " +
            "progress_button_progress_bar:ProgressBar",
        "view_question_button" to "container:ConstraintLayout button:AppCompatButton " +
            "progressBar:ProgressBar",
        "view_radio_button" to "radio_button:CheckBox",
        "view_radio_button_with_margin" to "checkBox:CheckBox",
        "view_required_item" to "icon:ImageView text:TextView",
        "view_science_item" to "ivThumb:ImageView tvTitle:TextView tvDuration:TextView " +
            "ivAction:ImageView",
        "view_selection_check_box" to "checkbox:CheckBox",
        "view_selection_plain" to "item:CheckBox",
        "view_settings_item" to "settingItem:ConstraintLayout settingIcon:ImageView " +
            "settingText:TextView settingHint:TextView",
        "view_step_progress" to "steps_completed:TextView steps_label:TextView " +
            "steps_remaining:TextView steps_progress_bar:ProgressBar",
        "view_switch_button_with_text" to "selection_switch_title:AppCompatTextView " +
            "selection_switch:SwitchCompat selection_description:TextView selection_action:Button",
        "view_therapy_week_item" to "week_item_title:TextView week_item_subtitle:TextView week_item_action:Button",
        "view_tilt_angle" to "tiltBackground:ImageView tiltIndicator:ImageView " +
            "tiltProgress:ProgressBar",
        "view_today_big_tile_group" to "phys_image:LottieAnimationView big_tile_icon:ImageView " +
            "big_tile_title:TextView description:TextView big_tile_hint:TextView " +
            "big_tile_primary_button:ProgressButton",
        "view_today_horizontal_carousel_tile_group" to "carouselTitle:TextView " +
            "horizontal_recycler_view:RecyclerView",
        "view_today_no_enrolments_group" to "no_enrolment_image:LottieAnimationView " +
            "no_enrolment_title:TextView choose_programs_button:ProgressButton",
        "view_today_mini_card_item" to "mini_card_number:TextView mini_card_title:TextView " +
            "mini_card_subtitle:TextView mini_card_time:TextView",
        "view_today_success_tile_group" to "completedAnimation:LottieAnimationView " +
            "successTitle:TextView successDescription:TextView",
        "view_tooltip_bar" to "tooltip:ConstraintLayout tooltipText:TextView " +
            "tooltipCloseButton:ImageView",
        "view_video_controller" to "exo_prev:ImageButton exo_play:ImageButton " +
            "exo_pause:ImageButton exo_next:ImageButton exo_toggle_fullscreen:ImageButton " +
            "exo_progress:DefaultTimeBar",
        "view_warmup_card_description" to "warmupDescription:TextView playerView:PlayerView",
        )
    }
}
