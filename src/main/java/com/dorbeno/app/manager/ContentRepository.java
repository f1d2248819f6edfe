/*
 * Content source with a callback-based fetch and refresh. DefaultImpls lets callers leave out the
 * updateBadge argument.
 */
package com.dorbeno.app.manager;

import com.dorbeno.app.usecase.Callback;

import kotlin.Unit;

public interface ContentRepository {
    void getContent(boolean forceRefresh, boolean updateBadge, Callback<ContentControllerResult> callback);

    void refresh(Callback<Unit> callback);

    final class DefaultImpls {
        // Bit 2 of the mask marks updateBadge as omitted, so its default (false) is used.
        public static void getContent$default(ContentRepository contentRepository, boolean forceRefresh, boolean updateBadge, Callback callback, int mask, Object superCall) {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getContent");
            }
            // Example: with mask 2 and updateBadge true, the call becomes getContent(forceRefresh,
            // false, callback). With mask 0, the passed value is kept. Other mask bits have no
            // effect.
            if ((mask & 2) != 0) {
                updateBadge = false;
            }
            contentRepository.getContent(forceRefresh, updateBadge, callback);
        }
    }
}
