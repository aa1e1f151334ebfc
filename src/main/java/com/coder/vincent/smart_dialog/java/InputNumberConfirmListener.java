/*
 * Adapts a Java callback to Kotlin's two-argument function type: invoke passes the dialog and the
 * entered number text to onInputNumberConfirmed, then returns Unit.INSTANCE.
 */
package com.coder.vincent.smart_dialog.java;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface InputNumberConfirmListener extends Function2<DialogInterface, String, kotlin.Unit> {
    void onInputNumberConfirmed(DialogInterface dialog, String text);

    @Override
    default Unit invoke(DialogInterface dialogInterface, String s) {
        onInputNumberConfirmed(dialogInterface, s);
        return Unit.INSTANCE;
    }
}
