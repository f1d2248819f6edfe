/*
 * Wraps a single link string.
 */
package com.dorbeno.app.model

class ReferralLink(
    val link: String
) {

}
