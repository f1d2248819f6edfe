/*
 * Maps an indicator state to a hint text from PhoneTiltAngleTexts. CORRECT maps to the correct
 * text, the up direction and intermediate down map to tilting away, and the down direction and
 * intermediate up map to tilting towards.
 */
package com.dorbeno.kcc.domain.usecase.tiltangle;

import app.texts.PhoneTiltAngleTexts;
import com.dorbeno.kcc.domain.model.TiltAngleIndicatorState;

public final class TiltAngleHintResolver {

    public final String resolveHint(final PhoneTiltAngleTexts texts, final TiltAngleIndicatorState state) {
        String ret = null;

        // A null texts or state returns null, and so does any state the switch does not list, so
        // callers can receive null.
        if (texts != null && state != null) {
            switch (state) {
                case CORRECT:
                    ret = texts.getTiltCorrect();
                    break;
                case INCORRECT_DIRECTION_UP:
                case INTERMEDIATE_DOWN:
                    ret = texts.getTiltAwayFromYou();
                    break;
                case INCORRECT_DIRECTION_DOWN:
                case INTERMEDIATE_UP:
                    ret = texts.getTiltTowardsYou();
                    break;
            }
        }

        return ret;
    }

}
