// A stand-in for the GroMore ad network, which no registry serves: not the real SDK. Its ads are
// the ones the app puts in the inventory, each shown as a plain block naming its network.
package com.bytedance.msdk.api.v2.ad

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.TextView
import com.bytedance.msdk.api.v2.slot.GMAdSlot
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative

class GMAd(
    val adNetworkName: String,
    val ecpm: String,
    val ecpmLevel: String,
    val slot: GMAdSlot = GMAdSlotNative(0)
) {
    interface LoadCallback {
        fun onAdLoaded(ad: GMAd)
        fun onAdLoadFail(msg: String)
    }

    /**
     * The ad's view: a solid block naming its network, as wide as the slot asks.
     */
    fun getView(context: Context): TextView {
        val density = context.resources.displayMetrics.density
        return TextView(context).apply {
            text = if (slot.muted) "$adNetworkName 静音" else adNetworkName
            setBackgroundColor(Color.rgb(21, 101, 192))
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            height = (200 * density).toInt()
            if (slot.widthDp > 0) width = (slot.widthDp * density).toInt()
        }
    }

    /**
     * Shows the ad full screen; a click on it and its dismissal are reported.
     */
    fun showFullScreen(activity: Activity, onShow: () -> Unit, onClick: () -> Unit, onClose: () -> Unit) {
        val view = getView(activity)
        view.setOnClickListener { onClick() }
        Dialog(activity, android.R.style.Theme_NoTitleBar_Fullscreen).apply {
            setContentView(view)
            setOnDismissListener { onClose() }
            show()
        }
        onShow()
    }

    companion object {
        /**
         * Unit id to the ad that the network has for it; a unit not in here has no fill.
         */
        val inventory = HashMap<String, GMAd>()

        /**
         * Answers later on the main looper, never at once.
         */
        fun load(unitId: String, slot: GMAdSlot, callback: LoadCallback) {
            Handler(Looper.getMainLooper()).post {
                val ad = inventory[unitId]
                if (ad == null) {
                    callback.onAdLoadFail("no fill: $unitId")
                } else {
                    callback.onAdLoaded(GMAd(ad.adNetworkName, ad.ecpm, ad.ecpmLevel, slot))
                }
            }
        }
    }
}
