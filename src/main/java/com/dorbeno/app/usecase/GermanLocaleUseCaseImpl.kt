/*
 * Reports the feature as enabled exactly when the app locale's language code is "de".
 */
package com.dorbeno.app.usecase

import com.dorbeno.app.utils.Utils

class GermanLocaleUseCaseImpl : FeatureEnabledUseCase {
    override fun isEnabled(): Boolean = Utils.getAppLocale().language == "de"
}
