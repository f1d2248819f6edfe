/*
 * Common base for edu dialog items, making Object's shallow clone public.
 */
package com.dorbeno.app.model

abstract class EduDialogItem : Cloneable {
    public override fun clone(): EduDialogItem = super.clone() as EduDialogItem
}
