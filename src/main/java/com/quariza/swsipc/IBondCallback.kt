package com.quariza.swsipc

interface IBondCallback {
    fun onBondService()
}
