// Stand-in for Play services' open-source licences screen (com.google.android.gms.oss.licenses.OssLicensesMenuActivity),
// which Maven Central doesn't serve: a plain screen under the set title listing the libraries on the class path that
// ship a licence file (the real one lists what its Gradle plugin collected at build time).
package com.google.android.gms.oss.licenses

import android.app.Activity
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView

class OssLicensesMenuActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityTitle?.let { title = it }
        setContentView(ListView(this).apply {
            adapter = ArrayAdapter(this@OssLicensesMenuActivity, android.R.layout.simple_list_item_1, libraries())
        })
    }

    /** The name of each library (jar) holding a licence file, sorted. */
    private fun libraries(): List<String> {
        val loader = javaClass.classLoader ?: return emptyList()
        return listOf("META-INF/LICENSE", "META-INF/LICENSE.txt", "META-INF/LICENSE.md", "LICENSE")
            .flatMap { loader.getResources(it).toList() }
            .map { it.toString().substringBefore("!/").substringAfterLast('/').removeSuffix(".jar") }
            .distinct()
            .sorted()
    }

    companion object {
        private var activityTitle: String? = null

        @JvmStatic
        fun setActivityTitle(title: String) {
            activityTitle = title
        }
    }
}
