package com.dorbeno.app.usecase

import android.net.Uri
import com.dorbeno.app.model.DayOne

/**
 * The Day One card of the today screen: its exercises as shown, and the day they come from.
 */
class DayOneTodayContent(val exercises: List<DayOneExerciseItem>, val dayOne: DayOne)

class DayOneExerciseItem(val imageUrl: Uri, val title: String)
