package com.dorbeno.app.usecase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Interface that allows validating strings.
 * The validation result is returned through the {@code onValidated} callback.
 */
public interface ValidationUseCase {

    /**
     * Runs validation of the given input.
     * @param input Input {@link String} to validate.
     * @param onValidated Called with the validation result (valid or invalid).
     */
    void validate(String input, Function1<? super Boolean, Unit> onValidated);
}
