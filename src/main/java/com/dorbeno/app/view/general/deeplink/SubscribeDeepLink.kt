/*
 * Sealed DeepLink subtype, so a when over its cases can be exhaustive.
 */
package com.dorbeno.app.view.general.deeplink

sealed class SubscribeDeepLink : DeepLink()
