/*
 * Sealed parent of the links GoToDeepLinkFactory builds from goto URIs.
 */
package com.dorbeno.app.view.general.deeplink

sealed class GoToDeepLink : DeepLink()
