/*
 * Base for menu rows that carry an action type, which the view model uses to choose what a click
 * does.
 */
package com.dorbeno.app.view.main.managedata

sealed class ManageDataActionItem(subtitle: Int? = null, isEnabled: Boolean = true) : ManageDataItem() {
    abstract val actionType: ActionItemType
}
