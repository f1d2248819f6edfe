/*
 * Receives checkup selection changes, card offer updates, and three Boolean flags for alone cards,
 * week one and checkup reminder.
 */
package com.dorbeno.app.usecase.today;

import app.ui.minicard.TodayContent;

public interface TodayTilesEvents {
    void onSelectionChanged(TodayContent.CheckupItem checkupItem);
    void onTileUpdated(TodayContent.CardOfferItem cardOfferItem);
    void updateFlags(boolean isAloneCards, boolean isWeekOne, boolean isCheckupReminder);
}
