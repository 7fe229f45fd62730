package com.quariza.shadowalkservice.service

import androidx.lifecycle.MutableLiveData
import com.quariza.shadowalkservice.R
import com.quariza.shadowalkservice.base.BaseViewModel
import com.quariza.shadowalkservice.bean.ClientRegisterEnableBean
import com.quariza.shadowalkservice.ext.getString
import com.quariza.shadowalkservice.ext.request
import com.quariza.shadowalkservice.net.RetrofitClient
import com.quariza.shadowalkservice.net.RetrofitNoLogClient
import com.quariza.shadowalkservice.net.entity.ClientConnectInfo
import com.orhanobut.logger.Logger

/**
 * Observers read outcomes from these LiveData fields; both request methods call the same endpoint.
 */
class ServiceViewModel : BaseViewModel() {

    /**
     * Posted only on success with non-null data.
     */
    val hqConnectConfigLiveData = MutableLiveData<ClientConnectInfo>()
    /**
     * True with an empty message on success; otherwise false with the server message or a
     * localized connection error.
     */
    val registerEnableLiveData = MutableLiveData<ClientRegisterEnableBean>()
    /**
     * Set only by checkHQHost; failure and error both post false.
     */
    val hqHostReachableLiveData = MutableLiveData<Boolean>()

    /**
     * Can receive null when the success data or its config is null.
     */
    val checkHqHostConnectInfo = MutableLiveData<ClientConnectInfo.HQconnectConfig>()

    /**
     * postValue delivers asynchronously, so result may run before observers see the new values; it
     * gets true only on success.
     */
    fun getHQDevConfig(result: (Boolean) -> Unit = {}) {
        request({ RetrofitClient.getApiService().getDevPrivateCloudBySn() }, true) { resultBuilder ->
            resultBuilder.onSuccess = { data: ClientConnectInfo?, _ ->
                Logger.e("checkHostReachable->success")
                registerEnableLiveData.postValue(ClientRegisterEnableBean(true, ""))
                data?.let { hqConnectConfigLiveData.postValue(it) }
                result.invoke(true)
            }
            // A null msg is posted as an empty string.
            resultBuilder.onFailed = { _, msg ->
                Logger.e("checkHostReachable->failed,$msg")
                registerEnableLiveData.postValue(ClientRegisterEnableBean(false, msg ?: ""))
                result.invoke(false)
            }
            // The exception's own message reaches only the log.
            resultBuilder.onError = {
                Logger.e("checkHostReachable->error,${it.message}")
                registerEnableLiveData.postValue(ClientRegisterEnableBean(false, getString(R.string.unable_connect_server)))
                result.invoke(false)
            }
        }
    }

    /**
     * 检测域名是否可用
     */
    fun checkHQHost() {
        // Uses RetrofitNoLogClient and leaves the registration and config LiveData untouched.
        request({ RetrofitNoLogClient.getApiService().getDevPrivateCloudBySn() }, true) {
            // Reachability is true even if data is null.
            it.onSuccess = { data: ClientConnectInfo?, _ ->
                hqHostReachableLiveData.postValue(true)
                checkHqHostConnectInfo.postValue(data?.hQconnectConfig)
            }
            it.onFailed = { _, _ -> hqHostReachableLiveData.postValue(false) }
            it.onError = { hqHostReachableLiveData.postValue(false) }
        }
    }

}
