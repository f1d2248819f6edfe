package com.dorbeno.app.usecase;

public final class LoadingState extends SealedUseCaseBase {
    public static final LoadingState INSTANCE = new LoadingState();

    /**
     * The constructor is private, so INSTANCE is the only LoadingState and can be compared by
     * identity.
     */
    private LoadingState() { super(null); }
}
