package com.dorbeno.app.usecase;

import com.dorbeno.app.view.general.deeplink.DeepLink;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Interface for deep link handling.
 */
public interface DeepLinkHandler {
    /**
     * Handles the given deep link.
     * @param deepLink DeepLink to handle.
     * @param deepLinkResultCallback Called with the result of the handling.
     */
    void handleDeepLink(
            DeepLink deepLink,
            Function1<? super SealedBaseX, Unit> deepLinkResultCallback
    );
}
