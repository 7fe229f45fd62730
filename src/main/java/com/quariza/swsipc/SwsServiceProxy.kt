package com.quariza.swsipc

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import java.util.LinkedList
import java.util.Queue

/**
 * @param context the Context shocud be application context to avoid leak
 */
class SwsServiceProxy(private var context: Context) {
    /**
     * The first Context passed is kept for the process lifetime; later ones are ignored.
     */
    companion object : SingletonHolder<SwsServiceProxy, Context>(::SwsServiceProxy)
    private var mService: ISwsService? = null
    private var mServiceCallback: ISwsServiceCallback? = null
    private var mBondCallback: IBondCallback? = null
    private var serviceBound = false
    private val savedRequests: Queue<(ISwsService.() -> Unit)> = LinkedList<(ISwsService.() -> Unit)>()

    private val mDeathRecipient = object : IBinder.DeathRecipient {
        override fun binderDied() {
            mService?.let {
                it.asBinder()?.unlinkToDeath(this, 0)
            }
            // Resetting these makes doService queue again until connect rebinds.
            serviceBound = false
            mService = null
            // reconnect when service died accidently
            connect()
        }
    }
    private val mConnection = object : ServiceConnection {

        override fun onServiceConnected(name: ComponentName, serviceBinder: IBinder) {
            mService = ISwsService.Stub.asInterface(serviceBinder)
            try {
                // The callback stored before binding reaches the service; registerCallback
                // afterwards hands it over at once.
                mService?.registerCallback(mServiceCallback)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
            // Queued blocks run in arrival order before serviceBound is set, so doService keeps
            // queuing until the backlog has been drained.
            while (!savedRequests.isEmpty()) {
                savedRequests.poll()?.let {
                    mService!!.it()
                }
            }
            try {
                if (mService != null)
                    serviceBinder.linkToDeath(mDeathRecipient, 0)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
            serviceBound = true
            mBondCallback?.onBondService()
        }

        override fun onServiceDisconnected(name: ComponentName) {
            mService = null
        }
    }

    fun connect() {
        val intent = Intent()
        intent.setPackage("com.quariza.shadowalkservice")
        intent.action = "com.quariza.shadowalkservice.PluginService"
        context.bindService(intent, mConnection, Context.BIND_AUTO_CREATE)
    }

    fun disconnect() {
        mService?.let {
            try {
                it.unregisterCallback(mServiceCallback)
            } catch (e: RemoteException) {
                e.printStackTrace()
            }
            it.asBinder()?.unlinkToDeath(mDeathRecipient, 0)
            mService = null
        }
        if (serviceBound) context.unbindService(mConnection)
        // Blocks passed after this wait for the next connect.
        serviceBound = false
        // Pending blocks are discarded, not run on a later connection.
        savedRequests.clear()
    }



    /**
     * Do service
     *
     * @param block (ISwsService.() -> Unit) the operations on AIDL methods
     * if it is used before service connection established, it will be saved and executed one by one after it.
     */
    fun doService(block: (ISwsService.() -> Unit) ) {
        // Blocks passed while unbound wait in savedRequests; once bound, a null mService means the
        // block is dropped.
        if (!serviceBound) {
            savedRequests.offer(block)
        } else {
            mService?.let{
                block(it)
            }
        }
    }

    fun setBondCallback(callback: IBondCallback){
        mBondCallback = callback
    }

    fun registerCallback(callback: ISwsServiceCallback){
        mServiceCallback = callback
        try {
            mService?.registerCallback(callback)
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
    }
}
