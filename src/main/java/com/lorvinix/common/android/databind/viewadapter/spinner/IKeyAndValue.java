/*
 * A pair of strings, a key and a value, for spinner items.
 */
package com.lorvinix.common.android.databind.viewadapter.spinner;

public interface IKeyAndValue {
    String getKey();

    String getValue();
}
