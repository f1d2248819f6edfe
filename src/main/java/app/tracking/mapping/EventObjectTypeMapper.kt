/*
 * Turns the app's tracking ObjectType into the domain EventObjectType with the identical name. It
 * has no fields, so each call is a plain lookup that depends only on its argument.
 */
package app.tracking.mapping

import com.dorbeno.app.model.tracking.ObjectType
import com.dorbeno.tracking.domain.model.type.common.EventObjectType

class EventObjectTypeMapper {
    /**
     * The when is an expression with no else. The compiler therefore checks that every ObjectType
     * case has a branch, and adding an app constant or removing a domain constant shows up as a
     * build error here.
     */
    fun toEventObjectType(from: ObjectType): EventObjectType =
        when (from) {
            ObjectType.Button -> EventObjectType.Button
            ObjectType.Body -> EventObjectType.Body
            ObjectType.Card -> EventObjectType.Card
            ObjectType.Carousel -> EventObjectType.Carousel
            ObjectType.Device -> EventObjectType.Device
            ObjectType.Error -> EventObjectType.Error
            ObjectType.Exercise -> EventObjectType.Exercise
            ObjectType.Permission -> EventObjectType.Permission
            ObjectType.Screen -> EventObjectType.Screen
            ObjectType.SessionLength -> EventObjectType.SessionLength
            ObjectType.StaticContent -> EventObjectType.StaticContent
            ObjectType.Tile -> EventObjectType.Tile
            ObjectType.Video -> EventObjectType.Video
            ObjectType.Volume -> EventObjectType.Volume
            // The constants from Experiment onward are handled exactly like the earlier ones.
            // Their position in the list is irrelevant because each branch matches a single
            // constant.
            ObjectType.Experiment -> EventObjectType.Experiment
            ObjectType.InitialAssessment -> EventObjectType.InitialAssessment
            ObjectType.McSession -> EventObjectType.McSession
            ObjectType.PrepareFirstSessionAssessment -> EventObjectType.PrepareFirstSessionAssessment
            ObjectType.FirstSessionAssessment -> EventObjectType.FirstSessionAssessment
            ObjectType.Notification -> EventObjectType.Notification
        }
}
