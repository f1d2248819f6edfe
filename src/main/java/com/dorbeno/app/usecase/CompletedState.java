package com.dorbeno.app.usecase;

public final class CompletedState extends SealedStateBase {
    public static final CompletedState INSTANCE = new CompletedState();

    /**
     * The constructor is private, so INSTANCE is the only CompletedState and identity comparison
     * works.
     */
    private CompletedState() { super(null); }
}
