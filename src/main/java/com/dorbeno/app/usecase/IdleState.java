package com.dorbeno.app.usecase;

public final class IdleState extends SealedUseCaseBase {
    public static final IdleState INSTANCE = new IdleState();

    /**
     * The constructor is private, so INSTANCE is the only IdleState and identity comparison
     * suffices.
     */
    private IdleState() { super(null); }
}
