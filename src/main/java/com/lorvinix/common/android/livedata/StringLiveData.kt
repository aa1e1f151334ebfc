/*
 * A String LiveData whose getValue returns an empty string while no value is set.
 */
package com.lorvinix.common.android.livedata

import androidx.lifecycle.MutableLiveData

class StringLiveData() : MutableLiveData<String>() {
    override fun getValue(): String {
        return super.getValue()?:""
    }
}
