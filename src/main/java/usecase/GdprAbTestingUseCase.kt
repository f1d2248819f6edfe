/*
 * Makes gdpr.GdprAbTestingUseCase available under the usecase package.
 */
package usecase

typealias GdprAbTestingUseCase = gdpr.GdprAbTestingUseCase
