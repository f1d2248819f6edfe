/*
 * Makes gdpr.GdprAbTestingUseCase usable from this package under the same name.
 */
package abtesting

typealias GdprAbTestingUseCase = gdpr.GdprAbTestingUseCase
