package com.dorbeno.app.usecase;

public final class DismissedState extends SealedBaseX {
    public static final DismissedState INSTANCE = new DismissedState();

    /**
     * The constructor is private, so INSTANCE is the only DismissedState and can be compared by
     * identity.
     */
    private DismissedState() { super(null); }
}
