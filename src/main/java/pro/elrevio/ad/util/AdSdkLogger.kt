package pro.elrevio.ad.util

import android.util.Log

object AdSdkLogger {
    /**
     * Logs msg as an error and returns it, so that it can be passed straight on to a listener.
     */
    fun e(msg: String): String {
        // One fixed tag, so a logcat filter on AdSdk shows every message.
        Log.e("AdSdk", msg)
        return msg
    }
}
