package com.lorvinix.common.android.mvvm.vm

import javax.inject.Inject

/**
 * 空的ViewModel
 */
class EmptyViewModel @Inject constructor() : BaseViewModel()
