/*
 * Adapts a Java callback to Kotlin's two-argument function type for a clicked item. Because invoke
 * is a default method, onItemClicked is the only abstract one, so a Java lambda implements it.
 */
package com.coder.vincent.smart_dialog.java;

import android.content.DialogInterface;

import com.coder.vincent.smart_dialog.click_list.ClickedItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface ItemClickedListener extends Function2<DialogInterface, ClickedItem, kotlin.Unit> {
    void onItemClicked(DialogInterface dialog, ClickedItem clickedItem);

    @Override
    default Unit invoke(DialogInterface dialogInterface, ClickedItem clickedItem) {
        onItemClicked(dialogInterface, clickedItem);
        return Unit.INSTANCE;
    }
}
