/*
 * Declares callback-style file steps. Each result, a File or for confirmFileSave a Boolean, comes
 * back through the completion function.
 */
package com.dorbeno.app.view.main.managedata;

import java.io.File;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public interface ManageDataFileCallbacks {
    void fetchExportedFile(Function1<? super File, Unit> completion);

    void fetchImportedFile(Function1<? super File, Unit> completion);

    void confirmFileSave(String fileName, boolean exists, Function1<? super Boolean, Unit> completion);
}
