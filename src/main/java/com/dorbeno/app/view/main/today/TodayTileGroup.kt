/*
 * Sealed, so the adapter's when over groups needs no else branch; color defaults to null.
 */
package com.dorbeno.app.view.main.today

import com.dorbeno.app.utils.DiffItem

sealed class TodayTileGroup(open val color: Int? = null) : DiffItem
