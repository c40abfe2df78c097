/*
 * Requests a full-screen interstitial through AdSdkGmAd and passes it to the ad's showFullScreen,
 * whose three callbacks report show, click and close to the listener. The sound setting and any
 * app slot must be set before load(), because slot() is read only when a request starts.
 */
package pro.elrevio.ad

import android.app.Activity
import com.bytedance.msdk.api.v2.ad.GMAd
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull
import pro.elrevio.ad.listener.OnAdSdkDialogListener

/**
 * Platform 2: an interstitial, shown full screen by the ad network.
 */
open class AdSdkDI_gm(
    val context: Activity,
    val widthDp: Int,
    onLis: OnAdSdkDialogListener?
) : AdSdkGmAd(onLis) {
    private var hasVoice = true
    private var gmAdSlotInterstitialFull: GMAdSlotInterstitialFull? = null

    fun setHasVoice(hasVoice: Boolean) {
        this.hasVoice = hasVoice
    }

    fun setGmAdSlotInterstitialFull(gmAdSlotInterstitialFull: GMAdSlotInterstitialFull) {
        this.gmAdSlotInterstitialFull = gmAdSlotInterstitialFull
    }

    /**
     * hasVoice true (the default) asks for sound; setHasVoice(false) turns muted on.
     */
    override fun slot() = gmAdSlotInterstitialFull ?: GMAdSlotInterstitialFull(widthDp, !hasVoice)

    override fun show(ad: GMAd) {
        ad.showFullScreen(context, { onLis?.onAdShow() }, { onLis?.onAdClick() }, { onLis?.onAdClose() })
    }
}
