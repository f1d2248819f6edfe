/*
 * Reports whether a package is installed by asking the package manager for its info;
 * NameNotFoundException means the package is absent.
 */
package com.dorbeno.app.manager.repository

import android.content.Context
import android.content.pm.PackageManager

class PackageChecker(private val context: Context) {
    fun isPackageInstalled(packageName: String): Boolean {
        return try {
            context.packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
