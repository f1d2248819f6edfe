/*
 * Gson wrapper for the list of daily histories under user_daily_histories.
 */
package com.dorbeno.app.model

import com.google.gson.annotations.SerializedName

class DailyActivityHistories(
      @SerializedName("user_daily_histories") val userDailyHistories: List<DailyActivityHistory>
)
