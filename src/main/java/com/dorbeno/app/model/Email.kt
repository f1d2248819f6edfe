/*
 * Wraps a single email address string as a model object.
 */
package com.dorbeno.app.model

class Email(val email: String)
