/*
 * Hands back the captured CustomFragment itself as the view model owner.
 */
package com.dorbeno.app.utils

class CustomFragmentViewModels1(
    private val `$this_viewModels`: CustomFragment
) : Function0<CustomFragment> {

    public override fun invoke(): CustomFragment = `$this_viewModels`
}
