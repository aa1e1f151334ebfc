/*
 * A Short LiveData whose getValue returns 0 instead of null before any value is set.
 */
package com.lorvinix.common.android.livedata

import androidx.lifecycle.MutableLiveData

class ShortLiveData() : MutableLiveData<Short>() {
    override fun getValue(): Short {
        return super.getValue()?:0.toShort()
    }
}
