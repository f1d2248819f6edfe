package com.dorbeno.app.view.main.managedata;

import java.io.File;

import kotlin.Unit;

import pf.l_2;

/**
 * Each method reports its result asynchronously through its completion callback.
 */
public interface ManageDataFileCallbacks {
    void fetchExportedFile(l_2<? super File, Unit> completion);

    void fetchImportedFile(l_2<? super File, Unit> completion);

    void confirmFileSave(String fileName, boolean exists, l_2<? super Boolean, Unit> completion);
}
