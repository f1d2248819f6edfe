/*
 * Translates each app-side tracking Action into the tracking domain's EventAction of the same
 * name. The class has no fields, so the result depends only on the argument and one instance can
 * serve every call.
 */
package app.tracking.mapping

import com.dorbeno.app.model.tracking.Action
import com.dorbeno.tracking.domain.model.type.common.EventAction

class EventActionMapper {
    /**
     * The when is an expression with no else branch, so the compiler requires a branch for every
     * Action case. Adding a case to Action therefore breaks the build until its EventAction
     * pairing is added here, rather than failing at runtime.
     */
    fun toEventAction(from: Action): EventAction =
        when (from) {
            Action.Start -> EventAction.Start
            Action.Expand -> EventAction.Expand
            Action.ScrollVertically -> EventAction.ScrollVertically
            Action.ScrollHorizontally -> EventAction.ScrollHorizontally
            Action.Display -> EventAction.Display
            Action.View -> EventAction.View
            Action.Select -> EventAction.Select
            Action.Exit -> EventAction.Exit
            Action.Rotate -> EventAction.Rotate
            Action.Check -> EventAction.Check
            Action.AskFor -> EventAction.AskFor
            Action.Change -> EventAction.Change
            Action.LinkTo -> EventAction.LinkTo
            Action.Position -> EventAction.Position
            Action.Progress -> EventAction.Progress
            Action.Control -> EventAction.Control
            Action.Tilt -> EventAction.Tilt
            Action.Set -> EventAction.Set
            Action.ParticipateIn -> EventAction.ParticipateIn
            Action.Complete -> EventAction.Complete
            Action.Cancel -> EventAction.Cancel
            Action.Submit -> EventAction.Submit
            Action.Enter -> EventAction.Enter
            Action.End -> EventAction.End
        }
}
