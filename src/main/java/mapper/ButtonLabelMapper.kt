package mapper

import com.dorbeno.app.model.tracking.ButtonLabel

/**
 * Finds the button label by its name; an unknown or null name gives null.
 */
class ButtonLabelMapper {
    fun map(buttonLabel: String?): ButtonLabel? = ButtonLabel.values().firstOrNull { it.name == buttonLabel }
}
