/*
 * Lets code in rounds use app.tracking.RoundInfo under the name RoundItem.
 */
package rounds

typealias RoundItem = app.tracking.RoundInfo
