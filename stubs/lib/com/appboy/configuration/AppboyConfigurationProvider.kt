// Stand-in for Braze's old Appboy SDK configuration reader (com.appboy.configuration.AppboyConfigurationProvider),
// not served: the app only passes it through.
package com.appboy.configuration

import android.content.Context

open class AppboyConfigurationProvider(val context: Context)
