package com.dorbeno.app.usecase;

public final class EmptyState extends SealedUseCaseBase {
    public static final EmptyState INSTANCE = new EmptyState();

    /**
     * The constructor is private, so INSTANCE is the only EmptyState and can be compared by
     * identity.
     */
    private EmptyState() { super(null); }
}
