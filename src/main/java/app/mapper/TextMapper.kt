/*
 * Copies a RemoteText's text and key into a Text, passed in that positional order.
 */
package app.mapper

import com.dorbeno.shared.kcc.domain.model.exercise.Text
import com.dorbeno.shared.kcc.remote.model.RemoteText

class TextMapper {
    fun map(from: RemoteText): Text {
        return Text(from.text, from.key)
    }
}
