package com.dorbeno.app.usecase;

public final class ErrorState extends SealedUseCaseBase {
    public static final ErrorState INSTANCE = new ErrorState();

    /**
     * The constructor is private, so INSTANCE is the only ErrorState and can be compared by
     * identity.
     */
    private ErrorState() { super(null); }
}
