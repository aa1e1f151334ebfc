/*
 * Lets Java code pass a one-method cancel callback where Kotlin expects a function of
 * DialogInterface; the default invoke forwards the call and returns Unit.
 */
package com.coder.vincent.smart_dialog.java;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface CancelBtnListener extends Function1<DialogInterface, kotlin.Unit> {
    void onCancelBtnClicked(DialogInterface dialog);

    @Override
    default Unit invoke(DialogInterface dialogInterface) {
        onCancelBtnClicked(dialogInterface);
        return Unit.INSTANCE;
    }
}
