package com.dorbeno.app.usecase;

public final class SuccessState extends SealedUseCaseBase {
    public static final SuccessState INSTANCE = new SuccessState();

    /**
     * The constructor is private, so INSTANCE is the only SuccessState and identity checks are
     * enough.
     */
    private SuccessState() { super(null); }
}
