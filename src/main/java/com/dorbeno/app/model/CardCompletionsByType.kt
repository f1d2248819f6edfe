package com.dorbeno.app.model

import json.JsonField

/**
 * Each count defaults to 0 when omitted, though the type still admits null.
 */
class CardCompletionsByType (
        @JsonField("EduCardCompletion") val eduCardCompletion: Int? = 0,
        @JsonField("PhysCardCompletion") val physCardCompletion: Int? = 0,
        @JsonField("AudioCardCompletion") val audioCardCompletion: Int? = 0
)
