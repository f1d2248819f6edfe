/*
 * Six button labels, from Close through DontShowAgain, with no fields.
 */
package com.dorbeno.kcc.domain.model.tracking;

public enum ButtonLabel {
    Close,
    SkipIntro,
    Continue,
    Replay,
    UseMyCamera,
    DontShowAgain
}
