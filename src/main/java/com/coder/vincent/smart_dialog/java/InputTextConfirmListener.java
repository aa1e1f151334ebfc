/*
 * Adapts a Java callback to Kotlin's two-argument function type: invoke passes the dialog and the
 * entered text to onInputTextConfirmed, then returns Unit.INSTANCE.
 */
package com.coder.vincent.smart_dialog.java;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface InputTextConfirmListener extends Function2<DialogInterface, String, kotlin.Unit> {
    void onInputTextConfirmed(DialogInterface dialog, String text);

    @Override
    default Unit invoke(DialogInterface dialogInterface, String s) {
        onInputTextConfirmed(dialogInterface, s);
        return Unit.INSTANCE;
    }
}
