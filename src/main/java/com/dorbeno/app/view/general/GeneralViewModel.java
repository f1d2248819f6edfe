/*
 * Declares a final CustomViewModel subclass that adds no members of its own.
 */
package com.dorbeno.app.view.general;

import com.dorbeno.app.utils.CustomViewModel;

public final class GeneralViewModel extends CustomViewModel {
}
