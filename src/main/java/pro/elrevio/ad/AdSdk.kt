package pro.elrevio.ad

import pro.elrevio.ad.bean.AdSdkConfigBean

object AdSdk {
    /**
     * The app's ad config, set by the app before it creates an ad.
     */
    var sConfig: AdSdkConfigBean.Data? = null

    /**
     * Calls exactly one listener method, at once, on the caller's thread; onFailed while sConfig
     * is null.
     */
    fun checkIsInitFinish(lis: OnAdSdkCheckInitListener) {
        val config = sConfig
        if (config != null) {
            lis.onSuccess(config)
        } else {
            lis.onFailed()
        }
    }

    interface OnAdSdkCheckInitListener {
        fun onSuccess(sConfig: AdSdkConfigBean.Data)
        fun onFailed()
    }
}
