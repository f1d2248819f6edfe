/*
 * Declares what an implementer must do: finish, enable or disable its buttons, and switch the
 * shown fragment. A nested helper fills in omitted arguments from a bit mask before it calls the
 * navigator.
 */
package com.dorbeno.app.view.questions;

public interface QuestionNavigator {
    void finish(boolean isBackPressed, boolean backButtonClicked);

    void setButtonsEnabled(boolean isClickable);

    void setCurrentFragment(int fragmentId, boolean isFromNavigation);

    // Applies default argument values for bits set in the mask.
    public static final class QuestionNavigatorDefaults {
        /**
         * Bit 1 resets isBackPressed to false and bit 2 resets backButtonClicked to false. For
         * example, mask 3 calls finish(false, false) whatever was passed in. A non-null handler
         * always throws instead of calling the navigator.
         */
        public static void finish$default(QuestionNavigator navigator, boolean isBackPressed, boolean backButtonClicked, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: finish");
            } else {
                if ((mask & 1) != 0) {
                    isBackPressed = false;
                }

                if ((mask & 2) != 0) {
                    backButtonClicked = false;
                }

                navigator.finish(isBackPressed, backButtonClicked);
            }
        }

        /**
         * Only bit 2 is tested, so fragmentId is always passed through unchanged. Bit 2 forces
         * isFromNavigation to true: for example, (7, false, mask 2) calls setCurrentFragment(7,
         * true), while mask 0 keeps false.
         */
        public static void setCurrentFragment$default(QuestionNavigator navigator, int fragmentId, boolean isFromNavigation, int mask, Object handler) {
            if (handler != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: setCurrentFragment");
            } else {
                if ((mask & 2) != 0) {
                    isFromNavigation = true;
                }

                navigator.setCurrentFragment(fragmentId, isFromNavigation);
            }
        }
    }
}
