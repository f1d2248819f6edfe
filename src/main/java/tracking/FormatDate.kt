/*
 * Turns a nullable tracking date into a timestamp string of date, time and numeric offset, or
 * returns null when no date is given.
 */
package tracking

import com.dorbeno.tracking.domain.model.TrackingDate
import java.text.SimpleDateFormat
import java.util.Locale

class FormatDate {
  fun format2(params: Params): String? {
    val date = params.date ?: return null
    val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ROOT)
    return format.format(date)
  }

  data class Params(
    val date: TrackingDate?
  )
}
