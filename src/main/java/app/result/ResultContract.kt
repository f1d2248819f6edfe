/*
 * Base contract: subclasses build the launch Intent and parse its result; createSyncResult yields
 * null unless overridden.
 */
package app.result

import android.content.Context
import android.content.Intent

abstract class ResultContract<I, O : Any> {

    abstract fun createIntent(context: Context, input: I): Intent
    abstract fun parseResult(resultCode: Int, intent: Intent?): O

    open fun createSyncResult(context: Context, input: I): SyncOutput<O>? = null

    class SyncOutput<T>(val value: T)
}
