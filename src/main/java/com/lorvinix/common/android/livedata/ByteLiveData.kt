/*
 * A Byte LiveData whose getValue returns 0 instead of null before any value is set.
 */
package com.lorvinix.common.android.livedata

import androidx.lifecycle.MutableLiveData

class ByteLiveData() : MutableLiveData<Byte>() {
    override fun getValue(): Byte {
        return super.getValue()?:0.toByte()
    }
}
