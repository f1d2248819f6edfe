package com.dorbeno.app.manager;

public final class ReadyState extends UserUpdateResult {
    /**
     * Singleton result. Only INSTANCE exists, so identity comparison works.
     */
    public static final ReadyState INSTANCE = new ReadyState();

    private ReadyState() {
        super(null);
    }
}
