/*
 * Declares one method that returns a list of ManageDataItem entries.
 */
package com.dorbeno.app.view.main.managedata;

import java.util.List;

public interface ManageDataItemsProvider {
    List<ManageDataItem> getManageDataItems();
}
