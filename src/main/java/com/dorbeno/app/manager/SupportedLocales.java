/*
 * Singleton holding the fixed locale tags the app supports, en-US then de-DE, shared through
 * getLocales.
 */
package com.dorbeno.app.manager;

public final class SupportedLocales {
    public static final SupportedLocales INSTANCE = new SupportedLocales();
    private static final String[] LOCALES = {"en-US", "de-DE"};

    private SupportedLocales() {
    }

    public final String[] getLocales() {
        return LOCALES;
    }
}
