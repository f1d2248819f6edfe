/*
 * State of one switch row. isChecked is mutable because the switch view holder flips it in place
 * when the user toggles the switch, before handing the item to the listener.
 */
package com.dorbeno.app.view.main.managedata

data class ManageDataSwitchItem(
    override val title: Int,
    val subtitle: Int? = null,
    val isEnabled: Boolean = true,
    override val actionType: ActionItemType,
    var isChecked: Boolean = false
): ManageDataActionItem()
