package com.quariza.shadowalkservice.bean

/**
 * Whether this device may register with the cloud, and the server's message when it may not.
 */
data class ClientRegisterEnableBean(val enable: Boolean, val msg: String)
