/*
 * A button row's data: title, optional subtitle and image resource ids, action type, and an
 * enabled flag.
 */
package com.dorbeno.app.view.main.managedata

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ManageDataButtonItem(
  @StringRes override val title: Int,
  @StringRes val subtitle: Int? = null,
  @DrawableRes val buttonImage: Int,
  override val actionType: ActionItemType,
  val isEnabled: Boolean = true
) : ManageDataActionItem()
