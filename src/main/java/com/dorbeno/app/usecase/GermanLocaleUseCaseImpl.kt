package com.dorbeno.app.usecase

import com.dorbeno.app.utils.Utils

class GermanLocaleUseCaseImpl : GermanLocaleUseCase {
    /**
     * Only the language code is compared, so every German-speaking region matches.
     */
    override fun isGermanLocale(): Boolean = Utils.getLocale().language == "de"
}
