/*
 * Root type of every manage-data menu row; each row supplies a string resource id as its title.
 */
package com.dorbeno.app.view.main.managedata

abstract class  ManageDataItem{
    abstract val title : Int
}
