/*
 * Declares an asynchronous token fetch whose string result arrives through a Callback.
 */
package com.dorbeno.app.usecase;

public interface TokenProvider {
    void fetchToken(Callback<String> onTokenFetched);
}
