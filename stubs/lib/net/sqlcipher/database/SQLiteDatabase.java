// Stand-in for SQLCipher's database class (net.sqlcipher.database.SQLiteDatabase): SQLCipher's native library is
// built for Android only, so the database is the platform SQLite that Robolectric runs, without encryption.
package net.sqlcipher.database;

import android.content.Context;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public final class SQLiteDatabase {
    private SQLiteDatabase() {
    }

    /** SQLCipher loads its native library here; the platform SQLite needs no loading. */
    public static void loadLibs(Context context) {
    }

    /** The passphrase as UTF-8 bytes, as SQLCipher keys the database with it. */
    public static byte[] getBytes(char[] data) {
        if (data == null || data.length == 0) return null;
        ByteBuffer bytes = StandardCharsets.UTF_8.encode(CharBuffer.wrap(data));
        return Arrays.copyOf(bytes.array(), bytes.limit());
    }
}
