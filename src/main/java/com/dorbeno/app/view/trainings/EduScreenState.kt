/*
 * Describes one training screen: the view IDs that take part, seven optional button slots, a click
 * listener, and flag, toggle, padding, skip-dialog, dismiss and retry settings. Only the ID array
 * is required. The secondary constructors and companion factories just rename arguments and route
 * them into these generic slots. The same slot therefore carries a different role depending on the
 * builder, e.g. buttonOne is the ready action in one constructor and the right button in another.
 * Code reading a state must know which builder produced it.
 */
package com.dorbeno.app.view.trainings

import android.view.View
import com.dorbeno.app.view.general.ActionButtonView

/**
 * ButtonConfig field names do not fix a field's meaning either. Its secondary constructors store
 * an icon in heightRes and a title in textRes, and put a content description or label into
 * widthRes, so consumers read fields by the builder's mapping.
 */
class EduScreenState(val viewIds: Array<Int>,
                     val buttonOne: ButtonConfig? = null,
                     val buttonTwo: ButtonConfig? = null,
                     val buttonThree: ButtonConfig? = null,
                     val buttonFour: ButtonConfig? = null,
                     val buttonFive: ButtonConfig? = null,
                     val buttonSix: ButtonConfig? = null,
                     val buttonSeven: ButtonConfig? = null,
                     val clickListener: View.OnClickListener? = null,
                     val flagsConfig: FlagsConfig? = null,
                     val toggleCallback: ToggleCallback? = null,
                     val padding: Padding? = null,
                     val skipDialog: SkipDialogConfig? = null,
                     val dismissConfig: DismissConfig? = null,
                     val altDismissConfig: DismissConfig? = null,
                     val tryAgainConfig: TryAgainConfig? = null) {

    // The argument names the states build their screens by, each mapped to the parts above.
    constructor(allowedIds: Array<Int>, readyAction: ButtonConfig?, leftAction: ButtonConfig? = null,
                rightAction: ButtonConfig? = null, secondRightAction: ButtonConfig? = null,
                flagsConfig: FlagsConfig? = null) :
            this(viewIds = allowedIds, buttonOne = readyAction, buttonTwo = leftAction, buttonFive = rightAction,
                buttonSix = secondRightAction, flagsConfig = flagsConfig)

    /**
     * Argument order and slot order differ here: cancelButton lands in buttonTwo and rightButton
     * in buttonOne.
     */
    constructor(buttonIds: Array<Int>, cancelButton: ButtonConfig?, rightButton: ButtonConfig? = null,
                skipButton: ButtonConfig? = null, infoButton: ButtonConfig? = null,
                bigOverlay: ButtonConfig? = null, motionCoach: ButtonConfig? = null,
                favoriteButton: ButtonConfig? = null) :
            this(viewIds = buttonIds, buttonOne = rightButton, buttonTwo = cancelButton, buttonThree = skipButton,
                buttonFour = infoButton, buttonFive = bigOverlay, buttonSix = motionCoach,
                buttonSeven = favoriteButton)

    /**
     * Every argument is required. roundsInfo fills padding, while buttonOne, buttonThree and
     * buttonFour stay null.
     */
    constructor(visibleViews: Array<Int>, cancelButton: ButtonConfig?, rightActionButton: ButtonConfig?,
                secondRightActionButton: ButtonConfig?, thirdRightActionButton: ButtonConfig?,
                roundsInfo: Padding?) :
            this(viewIds = visibleViews, buttonTwo = cancelButton, buttonFive = rightActionButton,
                buttonSix = secondRightActionButton, buttonSeven = thirdRightActionButton, padding = roundsInfo)

    /**
     * This form and the next differ only in the type of their second argument, which decides the
     * form chosen.
     */
    constructor(visibleViews: Array<Int>, skipDialog: SkipDialogConfig?) :
            this(viewIds = visibleViews, skipDialog = skipDialog)

    constructor(visibleViews: Array<Int>, retryAction: TryAgainConfig?) :
            this(viewIds = visibleViews, tryAgainConfig = retryAction)

    /**
     * roundsDismissConfig is kept as altDismissConfig beside the main dismissConfig.
     */
    constructor(viewIds: Array<Int>, dismissConfig: DismissConfig?, roundsDismissConfig: DismissConfig?) :
            this(viewIds = viewIds, dismissConfig = dismissConfig, altDismissConfig = roundsDismissConfig)

    /**
     * Every field is optional except isEnabled, which defaults to true.
     */
    class ButtonConfig(val heightRes: Int? = null,
                       val textEnabled: Boolean? = null,
                       val iconRes: Int? = null,
                       val iconEnabled: Boolean? = null,
                       val widthRes: Int? = null,
                       val textRes: Int? = null,
                       val sizeType: ActionButtonView.SizeType? = null,
                       val clickListener: View.OnClickListener? = null,
                       val isEnabled: Boolean = true) {

        // The argument names the instruction states build their buttons by.
        constructor(icon: Int? = null, title: Int? = null, action: View.OnClickListener? = null,
                    contentDescription: Int? = null, isHighlighted: Boolean = true,
                    isReady: Boolean? = null, size: ActionButtonView.SizeType? = null) :
                this(heightRes = icon, textEnabled = isReady, widthRes = contentDescription, textRes = title,
                    sizeType = size, clickListener = action, isEnabled = isHighlighted)

        // The argument names the paused and ready exercise states build their buttons by.
        constructor(drawable: Int? = null, text: Int? = null, contentDescription: Int? = null,
                    onClickListener: View.OnClickListener? = null, isHighlighted: Boolean = true,
                    sizeType: ActionButtonView.SizeType? = null, isTimerLayoutVisible: Boolean? = null) :
                this(heightRes = drawable, iconEnabled = isTimerLayoutVisible, widthRes = contentDescription,
                    textRes = text, sizeType = sizeType, clickListener = onClickListener, isEnabled = isHighlighted)

        // The running and finishing states pass their click handler as a function.
        constructor(heightRes: Int? = null, textEnabled: Boolean? = null, iconRes: Int? = null,
                    iconEnabled: Boolean? = null, widthRes: Int? = null, textRes: Int? = null,
                    sizeType: ActionButtonView.SizeType? = null, onClick: (View) -> Unit,
                    isEnabled: Boolean = true) :
                this(heightRes, textEnabled, iconRes, iconEnabled, widthRes, textRes, sizeType,
                    View.OnClickListener(onClick), isEnabled)

        // A label beside the button and the remaining-seconds ring of the running state.
        constructor(iconRes: Int? = null, textRes: Int? = null, labelRes: Int? = null,
                    isTextEnabled: Boolean? = null, sizeType: ActionButtonView.SizeType? = null,
                    isEnabled: Boolean = true) :
                this(iconRes = iconRes, iconEnabled = isTextEnabled, widthRes = labelRes, textRes = textRes,
                    sizeType = sizeType, isEnabled = isEnabled)
    }

    /**
     * The paused-state form sets flagOne and flagThree and leaves flagTwo null, so only this
     * primary constructor can set flagTwo.
     */
    class FlagsConfig(val flagOne: Boolean? = null,
                      val flagTwo: Boolean? = null,
                      val flagThree: Boolean? = null,
                      val clickListener: View.OnClickListener? = null) {

        // The paused state shows the instruction subtitle and overlay by these names.
        constructor(isInstructionVisible: Boolean?, isInstructionButtonVisible: Boolean?,
                    instructionListener: View.OnClickListener?) :
                this(flagOne = isInstructionVisible, flagThree = isInstructionButtonVisible,
                    clickListener = instructionListener)
    }

    /**
     * Four plain integers in start, top, end, bottom order; RoundsInfo and the roundsInfo argument
     * both produce it.
     */
    class Padding(val start: Int, val top: Int, val end: Int, val bottom: Int)

    /**
     * The callback itself may be null, so a ToggleCallback being present does not promise a
     * handler.
     */
    class ToggleCallback(val onToggle: ((Boolean) -> Unit)?)

    /**
     * Both callbacks are non-null, so a skip-dialog state always carries cancel and skip handlers.
     */
    class SkipDialogConfig(val skippable: Boolean, val onCancelListener: () -> Unit, val onSkipListener: (String, Boolean) -> Unit)

    /**
     * messageRes is optional but the dismiss handler is not.
     */
    class DismissConfig(val onDismissListener: () -> Unit, val messageRes: Int? = null)

    class TryAgainConfig(val onTryAgainListener: () -> Unit)

    /**
     * ActionButton shifts names across fields: iconRes goes to heightRes, largeIconRes to iconRes,
     * textRes to widthRes and labelRes to textRes. E.g. ActionButton(iconRes = A, textRes = B)
     * yields heightRes A, widthRes B and textRes null, and highlighted becomes isEnabled.
     */
    companion object {
        // The names the finishing, skipping and failed states build their parts by.
        fun ActionButton(iconRes: Int? = null, textRes: Int? = null, highlighted: Boolean = true,
                         largeIconRes: Int? = null, labelRes: Int? = null,
                         sizeType: ActionButtonView.SizeType? = null,
                         onClickListener: View.OnClickListener? = null) =
            ButtonConfig(heightRes = iconRes, iconRes = largeIconRes, widthRes = textRes, textRes = labelRes,
                sizeType = sizeType, clickListener = onClickListener, isEnabled = highlighted)

        /**
         * Same result as calling Padding directly, under the name the rounds-info states use.
         */
        fun RoundsInfo(start: Int, top: Int, end: Int, bottom: Int) = Padding(start, top, end, bottom)

        fun SkipDialog(skippable: Boolean, onCancelListener: () -> Unit, onSkipListener: (String, Boolean) -> Unit) =
            SkipDialogConfig(skippable, onCancelListener, onSkipListener)

        fun RetryAction(onTryAgainListener: () -> Unit) = TryAgainConfig(onTryAgainListener)
    }
}
