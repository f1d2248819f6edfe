// Stand-in for security-crypto's master key (androidx.security.crypto.MasterKey): the real one lives in the
// Android keystore, which doesn't run under Robolectric; this one is only the key's alias and scheme.
package androidx.security.crypto

import android.content.Context

class MasterKey private constructor(val keyAlias: String, val keyScheme: KeyScheme) {

    enum class KeyScheme { AES256_GCM }

    class Builder @JvmOverloads constructor(context: Context, private val keyAlias: String = DEFAULT_MASTER_KEY_ALIAS) {
        private var keyScheme = KeyScheme.AES256_GCM

        fun setKeyScheme(keyScheme: KeyScheme) = apply { this.keyScheme = keyScheme }

        fun build() = MasterKey(keyAlias, keyScheme)
    }

    companion object {
        const val DEFAULT_MASTER_KEY_ALIAS = "_androidx_security_master_key_"
    }
}
