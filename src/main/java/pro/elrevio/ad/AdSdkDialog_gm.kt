/*
 * Shows one dialog-style ad by choosing at run time between two delegates, AdSdkDF2 and
 * AdSdkDI_gm. On construction an AdSdkTypeUtil is built from the SDK config and started. Its
 * onPlatform1 and onPlatform2 callbacks create the matching delegate, and each delegate reports
 * its show or failure back through success or failedPlatform. The ad slots and the pending-show
 * flag are shared state that is read whenever a delegate is created. A failure after show can
 * therefore pass the display on to whichever delegate typeUtil creates next.
 */
package pro.elrevio.ad

import android.app.Activity

import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative

import pro.elrevio.ad.listener.OnAdSdkDialogListener
import pro.elrevio.ad.util.AdSdkLogger
import pro.elrevio.ad.util.AdSdkTypeUtil

/**
 * - 样式：弹框
 */
class AdSdkDialog_gm(
    val context: Activity,
    val widthDp: Int,
    val onLis: OnAdSdkDialogListener?
) {
    /**
     * Uses a widthDp of 0.
     */
    constructor(context: Activity, onLis: OnAdSdkDialogListener?) : this(
        context,
        0,
        onLis
    )

    /**
     * Set by the first show call and never cleared, so any later show on the same object ends in
     * onError.
     */
    private var isShowed = false
    /**
     * Set by a delegate's onError only once show has run, so the next delegate created in
     * onPlatform1 or onPlatform2 calls show itself instead of waiting for the caller.
     */
    private var isNeedShowWhenLoad: Boolean = false
    /**
     * The slots are only passed on when a delegate is created in onPlatform1 or onPlatform2, so a
     * slot set after that never reaches the existing delegate.
     */
    private var gmAdSlotNative: GMAdSlotNative? = null
    private var gmAdSlotInterstitialFull: GMAdSlotInterstitialFull? = null
    var adsdkDF: AdSdkDF2? = null
    var adsdkDI: AdSdkDI_gm? = null
    lateinit var typeUtil: AdSdkTypeUtil

    init {
        try {
            // The !! throws when the config is null, and the catch below turns that into
            // onLis.onError.
            val sConfig = AdSdk.sConfig!!
            // When getGmIsChapingYuansheng returns 1, the ids are passed as "1" then "2". For any
            // other value they are passed as "2" then "1". This swaps the order in which the two
            // platform ids are handed to typeUtil.
            typeUtil = AdSdkTypeUtil(
                "AdType_chapingOrFeed_gm",
                if (sConfig.getGmIsChapingYuansheng() == 1) "1" else "2",
                if (sConfig.getGmIsChapingYuansheng() == 1) "2" else "1",
                "",
                sConfig.getGmChapingYuansheng(),
                sConfig.getGmChapingChaping(),
                0,
                object : AdSdkTypeUtil.OnShowWhichPlatformLis {
                    override fun onFailed(msg: String) {
                        onLis?.onError(AdSdkLogger.e("pro.elrevio.ad.AdSdkDialog_gm.init:$msg"))
                    }

                    override fun onPlatform1() {
                        adsdkDF = AdSdkDF2(context, widthDp, object : OnAdSdkDialogListener {
                            override fun onAdClick() {
                                onLis?.onAdClick()
                            }

                            override fun onAdShow() {
                                onLis?.onAdShow()
                                typeUtil.success("1")
                            }

                            override fun onAdClose() {
                                onLis?.onAdClose()
                            }

                            // Nulls the delegate so the getters, load and show skip it, then
                            // reports platform "1" as failed to typeUtil. The message is not
                            // forwarded to onLis here.
                            override fun onError(msg: String) {
                                adsdkDF = null
                                if (isShowed) {
                                    isNeedShowWhenLoad = true
                                }
                                typeUtil.failedPlatform("1")
                            }

                            override fun onLoaded() {
                                onLis?.onLoaded()
                            }
                        })
                        if (gmAdSlotNative != null) {
                            adsdkDF!!.setGmAdSlotNative(gmAdSlotNative!!)
                        }
                        // Covers a show that was requested while an earlier delegate was failing:
                        // the new delegate is shown at once.
                        if (isNeedShowWhenLoad) {
                            adsdkDF!!.show()
                        }
                    }

                    override fun onPlatform2() {
                        adsdkDI = AdSdkDI_gm(context,
                            widthDp,
                            object : OnAdSdkDialogListener {
                                override fun onAdClick() {
                                    onLis?.onAdClick()
                                }

                                override fun onAdShow() {
                                    onLis?.onAdShow()
                                    typeUtil.success("2")
                                }

                                override fun onAdClose() {
                                    onLis?.onAdClose()
                                }

                                override fun onError(msg: String) {
                                    adsdkDI = null
                                    if (isShowed) {
                                        isNeedShowWhenLoad = true
                                    }
                                    typeUtil.failedPlatform("2")
                                }

                                override fun onLoaded() {
                                    onLis?.onLoaded()
                                }
                            })
                        if (gmAdSlotInterstitialFull != null) {
                            adsdkDI!!.setGmAdSlotInterstitialFull(gmAdSlotInterstitialFull!!)
                        }
                        if (isNeedShowWhenLoad) {
                            adsdkDI!!.show()
                        }
                    }

                    // No delegate is created for platform 3, so nothing loads or shows if typeUtil
                    // picks it.
                    override fun onPlatform3() {

                    }
                },
            )
            // Must run after typeUtil is assigned, because the callbacks above read typeUtil.
            typeUtil.start()
        } catch (e: Exception) {
            val err = AdSdkLogger.e("pro.elrevio.ad.AdSdkDialog_gm.init:异常")
            onLis?.onError(err)
            e.printStackTrace()
        }
    }

    /**
     * AdSdkDF2 is checked first, so its values win when both delegates are set. The result is null
     * when neither delegate exists.
     */
    fun getAdNetWorkName(): String? {
        if (adsdkDF != null) {
            return adsdkDF?.getAdNetWorkName()
        }
        if (adsdkDI != null) {
            return adsdkDI?.getAdNetWorkName()
        }
        return null
    }

    fun getEcpm(): String? {
        if (adsdkDF != null) {
            return adsdkDF?.getEcpm()
        }
        if (adsdkDI != null) {
            return adsdkDI?.getEcpm()
        }
        return null
    }

    fun getEcpmLevel(): String? {
        if (adsdkDF != null) {
            return adsdkDF?.getEcpmLevel()
        }
        if (adsdkDI != null) {
            return adsdkDI?.getEcpmLevel()
        }
        return null
    }

    /**
     * Only AdSdkDI_gm takes this setting; AdSdkDF2 does not receive it.
     */
    fun setHasVoice(hasVoice: Boolean) {
        adsdkDI?.setHasVoice(hasVoice)
    }

    fun setGmAdSlotNative(gmAdSlotNative: GMAdSlotNative) {
        this.gmAdSlotNative = gmAdSlotNative
    }

    fun setGmAdSlotInterstitialFull(gmAdSlotInterstitialFull: GMAdSlotInterstitialFull) {
        this.gmAdSlotInterstitialFull = gmAdSlotInterstitialFull
    }

    /**
     * Does nothing until one of the platform callbacks has created a delegate.
     */
    fun load() {
        adsdkDF?.load()
        adsdkDI?.load()
    }

    fun show() {
        if (isShowed) {
            onLis?.onError("一个广告对象只能展示一次")
            return
        }
        isShowed = true
        adsdkDF?.show()
        adsdkDI?.show()
    }

    /**
     * Only AdSdkDF2 is dismissed; adsdkDI gets no call here.
     */
    fun dismiss() {
        adsdkDF?.dismiss()
    }

}
