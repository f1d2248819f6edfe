/*
 * Converts an app-side tracking Area into the domain EventArea with the same name, as a stateless
 * lookup.
 */
package app.tracking.mapping

import com.dorbeno.app.model.tracking.Area
import com.dorbeno.tracking.domain.model.type.common.EventArea

class EventAreaMapper {
    /**
     * There is no else branch, so every Area case must be listed here or compilation fails.
     */
    fun toEventArea(from: Area): EventArea =
        when (from) {
            Area.Lifecycle -> EventArea.Lifecycle
            Area.Settings -> EventArea.Settings
            Area.OnBoarding -> EventArea.OnBoarding
            Area.Assessments -> EventArea.Assessments
            Area.Progression -> EventArea.Progression
            Area.Therapy -> EventArea.Therapy
            Area.MotionCoach -> EventArea.MotionCoach
            Area.Reminders -> EventArea.Reminders
            Area.CareTeam -> EventArea.CareTeam
        }
}
