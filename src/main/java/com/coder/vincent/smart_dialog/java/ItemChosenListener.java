/*
 * Adapts a Java callback to Kotlin's two-argument function type for chosen items. Because invoke
 * is a default method, onItemChosen is the only abstract one, so a Java lambda can implement it.
 */
package com.coder.vincent.smart_dialog.java;

import android.content.DialogInterface;

import com.coder.vincent.smart_dialog.choose_list.ChosenItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface ItemChosenListener extends Function2<DialogInterface, List<ChosenItem>, kotlin.Unit> {
    void onItemChosen(DialogInterface dialog, List<ChosenItem> chosenItems);

    @Override
    default Unit invoke(DialogInterface dialogInterface, List<ChosenItem> chosenItems) {
        onItemChosen(dialogInterface, chosenItems);
        return Unit.INSTANCE;
    }
}
