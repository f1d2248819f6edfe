/*
 * Adapts a User to Validatable; isValid always returns true.
 */
package com.dorbeno.app.model

import com.dorbeno.app.manager.Validatable

class UserWrapper(val user: User) : Validatable {
    override fun isValid(): Boolean =
        true
}
