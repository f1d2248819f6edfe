/*
 * Converts an app button label into the tracking library's EventButtonLabel, name for name, and
 * map exposes the conversion to callers that only hold an untyped value.
 */
package app.tracking.mapping2

import com.dorbeno.kcc.domain.model.tracking.ButtonLabel
import com.dorbeno.tracking.domain.model.type.EventButtonLabel

class ButtonLabelMapper {
    /**
     * The when has no else branch, so a new ButtonLabel value needs a case here before this
     * compiles.
     */
    fun toEventButtonLabel(from: ButtonLabel): EventButtonLabel = when (from) {
        ButtonLabel.Close -> EventButtonLabel.Close
        ButtonLabel.SkipIntro -> EventButtonLabel.SkipIntro
        ButtonLabel.Replay -> EventButtonLabel.Replay
        ButtonLabel.UseMyCamera -> EventButtonLabel.UseMyCamera
        ButtonLabel.Continue -> EventButtonLabel.Continue
        ButtonLabel.DontShowAgain -> EventButtonLabel.DontShowAgain
    }

    // Untyped variant of toEventButtonLabel.
    fun map(from: Any?): Any = toEventButtonLabel(from as ButtonLabel)
}
