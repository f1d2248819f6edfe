// Stand-in for the Zendesk Support SDK's help-center screen (zendesk.support.guide.HelpCenterActivity), not served:
// a plain screen that shows which help center it was asked to show (the set-up account's, in the chosen locale).
package zendesk.support.guide

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import zendesk.support.Support

class HelpCenterActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "Help Center"
        setContentView(TextView(this).apply { text = "Help Center\n${Support.INSTANCE.helpCenterUrl()}" })
    }

    class Builder internal constructor() {
        fun show(context: Context) {
            val intent = Intent(context, HelpCenterActivity::class.java)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
