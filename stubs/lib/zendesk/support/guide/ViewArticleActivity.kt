// Stand-in for the Zendesk Support SDK's article screen (zendesk.support.guide.ViewArticleActivity), not served:
// a plain screen that shows which help-center article it was asked to show (the "articleId" extra).
package zendesk.support.guide

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import zendesk.support.Support

class ViewArticleActivity : Activity() {

    private var articleId: Long = -1L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        articleId = intent.getLongExtra("articleId", -1L)
        setContentView(TextView(this).apply {
            text = "Article $articleId\n${Support.INSTANCE.helpCenterUrl()}/articles/$articleId"
        })
    }
}
