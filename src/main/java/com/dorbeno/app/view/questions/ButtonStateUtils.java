package com.dorbeno.app.view.questions;

import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

/**
 * Applies the button's default width (wrap content or spread) through the parent ConstraintLayout's
 * constraint set, not on the button itself.
 */
public final class ButtonStateUtils {
   public static final void setButtonState(AppCompatButton button, boolean isClickable) {
      applyButtonState(button, isClickable);
   }

   private static final void applyButtonState(AppCompatButton button, boolean isClickable) {
      ViewParent parent = button.getParent();

      ConstraintLayout parentLayout;
      // For a null parent or any other layout type, the call does nothing.
      if (parent instanceof ConstraintLayout) {
         parentLayout = (ConstraintLayout)parent;
      } else {
         parentLayout = null;
      }

      if (parentLayout != null) {
         ConstraintSet constraintSet = new ConstraintSet();
         constraintSet.clone(parentLayout);
         // The flag picks the default width: 1 wraps the content, 0 spreads to the constraints.
         constraintSet.constrainDefaultWidth(button.getId(), isClickable ? 1 : 0);
         constraintSet.applyTo(parentLayout);
      }

   }
}
