/*
 * Sealed parent of the links that GoToAppDeepLinkFactory produces.
 */
package com.dorbeno.app.view.general.deeplink

sealed class GoToAppDeepLink : DeepLink()
