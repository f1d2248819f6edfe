/*
 * Lists the kinds of subscription that a Subscription's type field can hold.
 */
package com.dorbeno.app.model

enum class SubscriptionType {
    BRAINTREE,
    APPLE,
    WIRE,
    RISEUP,
    TOKEN,
    TESTACCESS,
    VOUCHER
}
