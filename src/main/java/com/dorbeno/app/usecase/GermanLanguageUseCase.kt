package com.dorbeno.app.usecase

/**
 * The German-language feature check under the name the DI module builds it by.
 */
typealias GermanLanguageUseCase = GermanLocaleUseCaseImpl
