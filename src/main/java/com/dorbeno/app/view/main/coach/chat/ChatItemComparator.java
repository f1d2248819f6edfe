/*
 * Declares separate same-item and same-content checks against another item.
 */
package com.dorbeno.app.view.main.coach.chat;

public interface ChatItemComparator {
    boolean isSameItem(ChatItemComparator item);

    boolean isContentSame(ChatItemComparator item);
}
