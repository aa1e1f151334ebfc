/*
 * A Float LiveData seeded through its constructor, with 0.0f by default, so getValue can assert
 * that the value is non-null.
 */
package com.lorvinix.common.android.livedata

import androidx.lifecycle.MutableLiveData

class FloatLiveData(value:Float = 0.0f):MutableLiveData<Float>(value) {
    override fun getValue(): Float {
        return super.getValue()!!
    }
}
