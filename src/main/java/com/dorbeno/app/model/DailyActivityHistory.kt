/*
 * One day's activity record that Gson fills from JSON and Room stores in daily_activity_history
 * under its JSON id; @Embedded flattens the fields of data into columns of the same row.
 */
package com.dorbeno.app.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import java.util.Date

@Entity(tableName = "daily_activity_history")
class DailyActivityHistory(
  @PrimaryKey @SerializedName("id") val id: Long,
    @SerializedName("card_completion_count") val cardCompletionCount: Int,
    @SerializedName("number_of_therapy_days") val numberOfTherapyDays: Int,
    @SerializedName("relevant_date") val relevantDate: Date,
    @Embedded @SerializedName("data") val data: HistoryData
)
