package com.dorbeno.app.usecase;

import com.dorbeno.app.model.EduChoice;
import com.dorbeno.app.model.EduDialogItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Use case for edu dialogs.
 */
public interface EduDialogUseCase {

    /**
     * Save user choice in edu dialog.
     * @param eduDialogId Id of the edu dialog.
     * @param choice Saved {@link EduChoice}.
     */
    void saveChoice(final Long eduDialogId, final EduChoice choice);

    /**
     * Observe edu dialog items and update them upon changes.
     */
    void observeDialogItems(Function1<? super List<? extends EduDialogItem>, Unit> onItemsUpdated);
}
