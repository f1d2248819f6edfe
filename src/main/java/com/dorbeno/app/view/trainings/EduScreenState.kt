package com.dorbeno.app.view.trainings

import android.view.View
import com.dorbeno.app.view.general.ActionButtonView

/**
 * Holds viewIds plus optional per-part configs; a null config means that part is left
 * unconfigured.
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
                       val isEnabled: Boolean = true)

    class FlagsConfig(val flagOne: Boolean? = null,
                      val flagTwo: Boolean? = null,
                      val flagThree: Boolean? = null,
                      val clickListener: View.OnClickListener? = null)

    /**
     * Values are given in the order start, top, end, bottom.
     */
    class Padding(val start: Int, val top: Int, val end: Int, val bottom: Int)

    class ToggleCallback(val onToggle: ((Boolean) -> Unit)?)

    /**
     * Holds the skippable flag and the cancel and skip callbacks; onSkipListener receives a String
     * and a Boolean.
     */
    class SkipDialogConfig(val skippable: Boolean, val onCancelListener: () -> Unit, val onSkipListener: (String, Boolean) -> Unit)

    /**
     * messageRes is optional; the same type is used for both dismissConfig and altDismissConfig.
     */
    class DismissConfig(val onDismissListener: () -> Unit, val messageRes: Int? = null)

    class TryAgainConfig(val onTryAgainListener: () -> Unit)
}
