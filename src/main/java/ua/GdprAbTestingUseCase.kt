/*
 * Makes gdpr.GdprAbTestingUseCase available under the ua package.
 */
package ua

typealias GdprAbTestingUseCase = gdpr.GdprAbTestingUseCase
