/*
 * A runnable walk-through that prints the listener callbacks and the getters for three cases.
 * First, AdSdkDialog_us at width 300 shows its first unit. Next, a second AdSdkDialog_us whose
 * first unit has no fill shows the next platform's ad. Last, AdSdkDialog_gm shows an ad using an
 * app-built 280 dp native slot. The main looper is idled after load or show so that the load
 * results and dismissals print before each report.
 */
package pro.elrevio.ad

import android.app.Activity
import com.bytedance.msdk.api.v2.ad.GMAd
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import pro.elrevio.ad.bean.AdSdkConfigBean
import pro.elrevio.ad.listener.OnAdSdkDialogListener

/**
 * An app using the library: `mvn -q test -Dtest=Example`. Robolectric's Activity is the app's
 * screen, and the ad network's stand-in (stubs/) serves the ads put in its inventory.
 */
@RunWith(RobolectricTestRunner::class)
class Example {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Puts name in front of each callback so the output of the three cases can be told apart.
     */
    private fun listener(name: String) = object : OnAdSdkDialogListener {
        override fun onAdShow() = println("$name onAdShow")
        override fun onAdClick() = println("$name onAdClick")
        override fun onAdClose() = println("$name onAdClose")
        override fun onError(msg: String) = println("$name onError: $msg")
        override fun onLoaded() = println("$name onLoaded")
    }

    private fun report(name: String, ad: String?, ecpm: String?, level: String?) =
        println("$name shows: getAdNetWorkName=$ad getEcpm=$ecpm getEcpmLevel=$level")

    @Test
    fun run() {
        AdSdk.sConfig = AdSdkConfigBean.Data().apply {
            isChapingYuansheng = 1
            chapingYuansheng2 = "native-unit"
            chapingYuansheng3 = "interstitial-unit"
            // 1 puts gm-native-unit first, and it has fill, so gm-interstitial-unit has no
            // inventory entry and is never needed.
            gmIsChapingYuansheng = 1
            gmChapingYuansheng = "gm-native-unit"
            gmChapingChaping = "gm-interstitial-unit"
        }
        GMAd.inventory["native-unit"] = GMAd("pangle", "120.5", "A")
        GMAd.inventory["interstitial-unit"] = GMAd("gdt", "88.0", "B")
        GMAd.inventory["gm-native-unit"] = GMAd("ks", "150.0", "A")

        println("-- AdSdkDialog_us: platform 1 first")
        // 300 dp wide; the later objects use the constructor without a width.
        val us = AdSdkDialog_us(activity, 300, listener("us"))
        us.load()
        ShadowLooper.idleMainLooper()
        us.show()
        ShadowLooper.idleMainLooper()
        report("us", us.getAdNetWorkName(), us.getEcpm(), us.getEcpmLevel())
        // Closes the first dialog; its onAdClose prints after the next idle.
        us.dismiss()
        ShadowLooper.idleMainLooper()

        println("-- AdSdkDialog_us: platform 1's unit has no fill, so platform 2 shows")
        // From here on only the interstitial unit has fill for AdSdkDialog_us.
        GMAd.inventory.remove("native-unit")
        val fallback = AdSdkDialog_us(activity, listener("us fallback"))
        fallback.load()
        fallback.show()
        ShadowLooper.idleMainLooper()
        report("us fallback", fallback.getAdNetWorkName(), fallback.getEcpm(), fallback.getEcpmLevel())

        println("-- AdSdkDialog_gm with the app's own native slot")
        val gm = AdSdkDialog_gm(activity, listener("gm"))
        // Set before load() so the request uses the 280 dp slot.
        gm.setGmAdSlotNative(GMAdSlotNative(280))
        gm.load()
        gm.show()
        ShadowLooper.idleMainLooper()
        report("gm", gm.getAdNetWorkName(), gm.getEcpm(), gm.getEcpmLevel())
    }
}
