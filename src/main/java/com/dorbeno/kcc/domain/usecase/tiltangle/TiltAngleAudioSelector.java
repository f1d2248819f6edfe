/*
 * Picks the sound for a change of indicator state. Leaving CORRECT gives CONFIRM, reaching CORRECT
 * from either intermediate state gives ERROR, and any other change gives NONE.
 */
package com.dorbeno.kcc.domain.usecase.tiltangle;

import com.dorbeno.kcc.domain.model.TiltAngleAudioType;
import com.dorbeno.kcc.domain.model.TiltAngleIndicatorState;

public final class TiltAngleAudioSelector {

    public final TiltAngleAudioType selectAudioType(TiltAngleIndicatorState state, TiltAngleIndicatorState prev) {
        TiltAngleAudioType ret = TiltAngleAudioType.NONE;

        // A null previous state gives NONE. A null current state causes no error and counts as not
        // CORRECT, so it yields CONFIRM after CORRECT.
        if (prev != null) {
            // Previous states other than CORRECT and the two intermediate ones match no case and
            // keep NONE.
            switch (prev) {
                case CORRECT:
                    if (state != TiltAngleIndicatorState.CORRECT) ret = TiltAngleAudioType.CONFIRM;
                    break;
                case INTERMEDIATE_UP:
                case INTERMEDIATE_DOWN:
                    if (state == TiltAngleIndicatorState.CORRECT) ret = TiltAngleAudioType.ERROR;
                    break;
            }
        }

        return ret;
    }

}
