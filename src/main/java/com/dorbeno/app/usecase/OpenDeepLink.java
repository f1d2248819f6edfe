package com.dorbeno.app.usecase;

import com.dorbeno.app.view.general.deeplink.DeepLink;

/**
 * Deep link handling finished, deep link should be opened.
 */
public final class OpenDeepLink extends SealedBaseX {
    /**
     * The deep link that should be opened. It is fixed at construction and never changes.
     */
    private final DeepLink deepLink;

    public OpenDeepLink(DeepLink deepLink) {
        super(null);
        this.deepLink = deepLink;
    }

    public final DeepLink getDeepLink() {
        return deepLink;
    }
}
