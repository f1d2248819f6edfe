// Stand-in for CWAC-SafeRoom's SQLCipherUtils (com.commonsware.cwac.saferoom, not served on Maven Central). SQLCipher
// is the platform SQLite here (stubs/lib/net/sqlcipher), so an existing database file is already in the form
// SupportFactory opens: it counts as ENCRYPTED, and encrypt has nothing to convert.
package com.commonsware.cwac.saferoom;

import android.content.Context;

public final class SQLCipherUtils {
    public enum State {
        DOES_NOT_EXIST, UNENCRYPTED, ENCRYPTED
    }

    private SQLCipherUtils() {
    }

    public static State getState(Context context, String dbName) {
        return context.getDatabasePath(dbName).exists() ? State.ENCRYPTED : State.DOES_NOT_EXIST;
    }

    public static void encrypt(Context context, String dbName, char[] passphrase) {
    }
}
