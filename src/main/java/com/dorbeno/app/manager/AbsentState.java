package com.dorbeno.app.manager;

/**
 * Singleton result. Only INSTANCE exists, so identity comparison works.
 */
public final class AbsentState extends UserUpdateResult {
    public static final AbsentState INSTANCE = new AbsentState();

    private AbsentState() {
        super(null);
    }
}
