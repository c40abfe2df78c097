package pro.elrevio.ad

import com.bytedance.msdk.api.v2.ad.GMAd
import com.bytedance.msdk.api.v2.slot.GMAdSlot
import pro.elrevio.ad.listener.OnAdSdkDialogListener
import pro.elrevio.ad.util.AdSdkLogger
import pro.elrevio.ad.util.AdSdkTypeUtil

/**
 * What AdSdkDF2 and AdSdkDI_gm share: the request for the unit id that the platform choice kept,
 * a show() that loads the ad first when it is not in yet, and the loaded ad's getters.
 */
abstract class AdSdkGmAd(val onLis: OnAdSdkDialogListener?) {
    /**
     * Read once at construction, so the object must be built after AdSdkTypeUtil has set
     * platformId.
     */
    private val unitId = AdSdkTypeUtil.platformId
    private var ad: GMAd? = null
    private var isLoading = false
    private var isNeedShowWhenLoad = false

    protected abstract fun slot(): GMAdSlot

    protected abstract fun show(ad: GMAd)

    fun load() {
        // A call while a request is out is dropped, not queued.
        if (isLoading) return
        isLoading = true
        GMAd.load(unitId, slot(), object : GMAd.LoadCallback {
            override fun onAdLoaded(ad: GMAd) {
                // Cleared before the listener runs, so a listener may call load() again.
                isLoading = false
                this@AdSdkGmAd.ad = ad
                onLis?.onLoaded()
                if (isNeedShowWhenLoad) show(ad)
            }

            override fun onAdLoadFail(msg: String) {
                isLoading = false
                // E.g. "pro.elrevio.ad.AdSdkDF2.load:" and the network's message, logged and
                // passed on.
                onLis?.onError(AdSdkLogger.e("${this@AdSdkGmAd.javaClass.name}.load:$msg"))
            }
        })
    }

    /**
     * Shows at once if loaded; otherwise loads and shows when the ad arrives.
     */
    fun show() {
        val ad = ad
        if (ad != null) {
            show(ad)
        } else {
            isNeedShowWhenLoad = true
            load()
        }
    }

    fun getAdNetWorkName(): String? = ad?.adNetworkName

    fun getEcpm(): String? = ad?.ecpm

    fun getEcpmLevel(): String? = ad?.ecpmLevel
}
