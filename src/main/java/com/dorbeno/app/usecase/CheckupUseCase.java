package com.dorbeno.app.usecase;

import com.dorbeno.app.model.Checkup;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Use case that allows processing checkups.
 */
public interface CheckupUseCase {

    /**
     * Returns the selected {@link Checkup} from the given list.
     */
    Checkup getSelectedCheckup(List<Checkup> it);

    /**
     * Reload all checkups.
     * @param cont Coroutine continuation instance.
     * @return Loaded list of {@link Checkup}.
     */
    Object loadCheckups(Continuation<? super List<Checkup>> cont);

    /**
     * Observe all loaded checkups.
     * @param onCheckupsLoaded Called when checkups are loaded and ready to use.
     */
    void observeCheckups(final Function1<? super List<Checkup>, Unit> onCheckupsLoaded);

    /**
     * Returns the latest {@link Checkup} from the given list.
     */
    Checkup getLatestCheckup(List<Checkup> checkups);
}
