/*
 * Gives DataConsentAdapter.Listener a second name, ManageDataItemListener; both refer to one type.
 */
package com.dorbeno.app.view.main.managedata

typealias ManageDataItemListener = DataConsentAdapter.Listener
