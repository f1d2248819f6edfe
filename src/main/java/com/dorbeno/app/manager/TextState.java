package com.dorbeno.app.manager;

public final class TextState extends UserUpdateResult {
    private final String value;

    /**
     * value is stored as given, and nothing here checks it for null.
     */
    public TextState(String value) {
        super(null);
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
