/*
 * Wraps a dialog ad that is served by one of two dialog classes chosen at runtime. Once the SDK
 * reports that init has finished, the init block builds an AdSdkTypeUtil from config fields and
 * starts it. The util then calls onPlatform1 or onPlatform2, which create AdSdkDF2 or AdSdkDI3 and
 * forward their events to onLis. Each dialog reports its show success or failure back to the util
 * by platform id. The public methods and these callbacks share isShowed, isNeedShowWhenLoad and
 * the two dialog fields.
 */
package pro.elrevio.ad

import android.app.Activity
import pro.elrevio.ad.bean.AdSdkConfigBean
import pro.elrevio.ad.listener.OnAdSdkDialogListener
import pro.elrevio.ad.util.AdSdkLogger
import pro.elrevio.ad.util.AdSdkTypeUtil

class AdSdkDialog_us(
    val context: Activity,
    val widthDp: Int,
    val onLis: OnAdSdkDialogListener?
) {
    /**
     * The secondary constructor passes widthDp 0, and widthDp is only handed to AdSdkDF2.
     */
    constructor(
        context: Activity,
        onLis: OnAdSdkDialogListener?
    ) : this(context, 0, onLis)

    /**
     * Set when the util picks platform 1 and reset to null on its error, so the getters then fall
     * through to dialog3.
     */
    var dialog2: AdSdkDF2? = null
    var dialog3: AdSdkDI3? = null
    /**
     * Assigned only in the init success callback, before start(). Every other read is inside the
     * dialog callbacks created after it, so a failed init leaves it unassigned but unread.
     */
    lateinit var adSdkDialogUtil: AdSdkTypeUtil

    // Declared before init so the init callback's assignments are not reset afterwards
    private var isShowed = false
    /**
     * Set when a dialog fails after show() was requested. It makes the next dialog created by
     * onPlatform1 or onPlatform2 show itself at once.
     */
    private var isNeedShowWhenLoad = false
    private var isJhg = false

    init {
        AdSdk.checkIsInitFinish(object : AdSdk.OnAdSdkCheckInitListener {
            override fun onSuccess(sConfig: AdSdkConfigBean.Data) {
                try {
                    // A non-empty jhgAppId switches the ad type and every platform field below to
                    // the jhg config values.
                    if (sConfig.jhgAppId != "") {
                        isJhg = true
                    }

                    adSdkDialogUtil = AdSdkTypeUtil(
                        adType = if (isJhg) "AdType_chapingOrFeed_jhg" else "AdType_chapingOrFeed",
                        isTencentHigh = if (if (isJhg) sConfig.jhgIsChapingYuansheng == 1 else sConfig.isChapingYuansheng == 1) "1" else "2",
                        isCsjHigh = if (if (isJhg) sConfig.jhgIsChapingYuansheng == 1 else sConfig.isChapingYuansheng == 1) "2" else "1",
                        tencentId = "",
                        platformId1 = if (isJhg) sConfig.jhgChapingYuansheng else sConfig.chapingYuansheng2,
                        platformId2 = if (isJhg) sConfig.jhgChapingChaping else sConfig.chapingYuansheng3,
                        platformId3 = 0,
                        onShowWhichPlatformLis = object : AdSdkTypeUtil.OnShowWhichPlatformLis {
                            override fun onPlatform1() {
                                dialog2 = AdSdkDF2(context, widthDp, object : OnAdSdkDialogListener {
                                    override fun onAdShow() {
                                        onLis?.onAdShow()
                                        adSdkDialogUtil.success("1")
                                    }

                                    override fun onAdClick() {
                                        onLis?.onAdClick()
                                    }

                                    override fun onAdClose() {
                                        onLis?.onAdClose()
                                    }

                                    override fun onError(msg: String) {
                                        // Dropping the failed dialog lets the getters and show()
                                        // ignore it, and failedPlatform("1") reports the failure
                                        // back to the util.
                                        dialog2 = null
                                        if (isShowed) {
                                            isNeedShowWhenLoad = true
                                        }
                                        adSdkDialogUtil.failedPlatform("1")
                                    }

                                    override fun onLoaded() {
                                        onLis?.onLoaded()
                                    }
                                })
                                // Covers a replacement after show(): the earlier dialog's error
                                // set the flag, and show() refuses a second call, so the new
                                // dialog must show on creation.
                                if (isNeedShowWhenLoad) dialog2?.show()
                            }

                            override fun onPlatform2() {
                                dialog3 = AdSdkDI3(context, object : OnAdSdkDialogListener {
                                    override fun onAdShow() {
                                        onLis?.onAdShow()
                                        adSdkDialogUtil.success("2")
                                    }

                                    override fun onAdClick() {
                                        onLis?.onAdClick()
                                    }

                                    override fun onAdClose() {
                                        onLis?.onAdClose()
                                    }

                                    override fun onError(msg: String) {
                                        dialog3 = null
                                        if (isShowed) {
                                            isNeedShowWhenLoad = true
                                        }
                                        adSdkDialogUtil.failedPlatform("2")
                                    }

                                    override fun onLoaded() {
                                        onLis?.onLoaded()
                                    }
                                })
                                if (isNeedShowWhenLoad) dialog3?.show()
                            }

                            override fun onPlatform3() {
                            }

                            override fun onFailed(msg: String) {
                                // The util's failure message is logged with this class's tag and
                                // passed on to onLis as the error text.
                                onLis?.onError(AdSdkLogger.e("pro.elrevio.ad.AdSdkDialog_us.init:$msg"))
                            }

                        }
                    )
                    adSdkDialogUtil.start()
                } catch (e: Exception) {
                    // Any exception while reading config or building and starting the util ends
                    // here and is reported to onLis once.
                    onLis?.onError(AdSdkLogger.e("pro.elrevio.ad.AdSdkDialog_us.init:异常"))
                    e.printStackTrace()
                }
            }

            override fun onFailed() {
                onLis?.onError(AdSdkLogger.e("pro.elrevio.ad.AdSdkDialog_us.init:初始化失败"))
            }

        })
    }

    fun dismiss() {
        dialog2?.dismiss()
    }

    fun getAdNetWorkName(): String? {
        // dialog2 takes priority when both are set; the result is null when neither dialog exists
        // or both have failed.
        if (dialog2 != null) {
            return dialog2?.getAdNetWorkName()
        } else if (dialog3 != null) {
            return dialog3?.getAdNetWorkName()
        }
        return null
    }

    fun getEcpm(): String? {
        if (dialog2 != null) {
            return dialog2?.getEcpm()
        } else if (dialog3 != null) {
            return dialog3?.getEcpm()
        }
        return null
    }

    fun getEcpmLevel(): String? {
        if (dialog2 != null) {
            return dialog2?.getEcpmLevel()
        } else if (dialog3 != null) {
            return dialog3?.getEcpmLevel()
        }
        return null
    }

    fun load() {
        dialog2?.load()
        dialog3?.load()
    }

    fun setHasVoice(hasVoice: Boolean) {
        // The voice setting reaches only AdSdkDI3.
        dialog3?.setHasVoice(hasVoice)
    }

    fun show() {
        // Allows one show per object, so a second call reports an error instead of showing again.
        if (isShowed) {
            onLis?.onError("一个广告对象只能展示一次")
            return
        }
        isShowed = true
        // Shows whichever dialog exists; if none exists yet, only isShowed records the request.
        dialog2?.show()
        dialog3?.show()
    }


}
