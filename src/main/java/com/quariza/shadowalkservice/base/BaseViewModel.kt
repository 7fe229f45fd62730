package com.quariza.shadowalkservice.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel() {
    /**
     * True while a request made with showLoading runs.
     */
    val loadingLiveData = MutableLiveData<Boolean>()
}
