/*
 * Provides URL text from the environment repository: the start page URL as the template, and a
 * corporate URL built from the query parameters.
 */
package com.dorbeno.app.usecase

import com.dorbeno.app.manager.UserManager
import com.dorbeno.app.manager.repository.EnvironmentRepository

class ApiUrlUseCase(
    private val environmentRepository: EnvironmentRepository,
    private val userUseCase: UserManager,
) : ShareTextProvider {

    override fun getTemplate(): String {
        return environmentRepository.buildStartPageUrl()
    }

    override fun render(query: Map<String, String>, callback: (String) -> Unit) {
        // The user is cleared before the corporate URL is built and delivered.
        userUseCase.clearUser()
        callback(environmentRepository.buildCorporateUrl(params = query))
    }
}
