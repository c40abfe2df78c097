/*
 * Robolectric tests of AdSdkDialog_us and AdSdkDialog_gm. Each test fills AdSdk.sConfig with unit
 * ids and gives GMAd.inventory one ad per unit. It then calls load() and show() and checks two
 * things: the listener calls recorded in calls, and the ad view in the latest dialog. GMAd.load
 * answers only through the main looper, so ShadowLooper.idleMainLooper() is what lets loads,
 * fallbacks to the next platform and dismiss callbacks happen before the assertions.
 */
package pro.elrevio.ad

import android.app.Activity
import android.view.ViewGroup
import android.widget.TextView
import com.bytedance.msdk.api.v2.ad.GMAd
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import pro.elrevio.ad.bean.AdSdkConfigBean
import pro.elrevio.ad.listener.OnAdSdkDialogListener

@RunWith(RobolectricTestRunner::class)
class AdSdkDialogTest {
    /**
     * Started through setup() so that dialogs built on it can show.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val calls = ArrayList<String>()
    private val lis = object : OnAdSdkDialogListener {
        override fun onAdShow() { calls.add("show") }
        override fun onAdClick() { calls.add("click") }
        override fun onAdClose() { calls.add("close") }
        override fun onError(msg: String) { calls.add("error:$msg") }
        override fun onLoaded() { calls.add("loaded") }
    }

    @Before
    fun reset() {
        // Runs before each test, because AdSdk.sConfig and GMAd.inventory are global and the tests
        // change both.
        AdSdk.sConfig = AdSdkConfigBean.Data().apply {
            isChapingYuansheng = 1
            chapingYuansheng2 = "native"
            chapingYuansheng3 = "interstitial"
            gmIsChapingYuansheng = 1
            gmChapingYuansheng = "gm-native"
            gmChapingChaping = "gm-interstitial"
        }
        GMAd.inventory.clear()
        // Each unit has its own network name, so the shown text tells which unit won: native is
        // pangle, interstitial is gdt, gm-native is ks and gm-interstitial is baidu.
        GMAd.inventory["native"] = GMAd("pangle", "120", "A")
        GMAd.inventory["interstitial"] = GMAd("gdt", "88", "B")
        GMAd.inventory["gm-native"] = GMAd("ks", "150", "A")
        GMAd.inventory["gm-interstitial"] = GMAd("baidu", "60", "C")
    }

    /**
     * The ad's TextView is the first child of the latest dialog's content frame; this throws if no
     * dialog has been shown.
     */
    private fun shownAd() =
        ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as TextView

    @Test
    fun usShowsClicksAndClosesTheNativeAdOfItsConfig() {
        val ad = AdSdkDialog_us(activity, lis)
        ad.load()
        // Lets the load answer before show(), so the ad is already in; other tests call show()
        // while the load is still pending.
        ShadowLooper.idleMainLooper()
        ad.show()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        shownAd().performClick()
        ad.dismiss()
        // The dialog's dismiss listener runs through the looper, so close is recorded only after
        // this idle.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("loaded", "show", "click", "close"), calls)
        assertEquals("pangle", shownAd().text)
    }

    @Test
    fun usTakesTheJhgOrderAndIdsWhenJhgAppIdIsSet() {
        AdSdk.sConfig!!.apply {
            jhgAppId = "jhg"
            // With jhgAppId set, 2 should put jhgChapingChaping first, so the jhg ad shows instead
            // of pangle.
            jhgIsChapingYuansheng = 2
            jhgChapingYuansheng = "native"
            jhgChapingChaping = "jhg-interstitial"
        }
        GMAd.inventory["jhg-interstitial"] = GMAd("jhg", "10", "D")
        val ad = AdSdkDialog_us(activity, lis)
        ad.load()
        ad.show()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("loaded", "show"), calls)
        assertEquals("jhg", shownAd().text)
    }

    @Test
    fun gmHandsTheAppsNativeSlotToTheNativeAdBuiltAfter() {
        // 2 puts gm-interstitial first; with its ad removed that platform fails, and the native
        // unit comes next.
        AdSdk.sConfig!!.gmIsChapingYuansheng = 2
        GMAd.inventory.remove("gm-interstitial")
        val ad = AdSdkDialog_gm(activity, lis)
        // The slot set here is expected to reach the native ad that loads, so the view is 280 dp
        // wide.
        ad.setGmAdSlotNative(GMAdSlotNative(280))
        ad.load()
        ad.show()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("loaded", "show"), calls)
        assertEquals("ks", shownAd().text)
        // TextView.setWidth sets both the minimum and the maximum width, so maxWidth shows the 280
        // dp converted to pixels.
        assertEquals((280 * activity.resources.displayMetrics.density).toInt(), shownAd().maxWidth)
    }

    @Test
    fun aPlatformWithoutFillHandsOnAndTheNextShowsAfterShow() {
        // The first unit has no fill, so the interstitial platform should load without any onError
        // being reported.
        GMAd.inventory.remove("native")
        val ad = AdSdkDialog_us(activity, lis)
        ad.load()
        ad.show()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("loaded", "show"), calls)
        assertEquals("gdt", ad.getAdNetWorkName())
    }

    @Test
    fun everyPlatformWithoutFillGivesOnError() {
        // With an empty inventory every platform fails. This gives a single onError whose text has
        // the class and step in front of AdSdkTypeUtil's message for adType
        // AdType_chapingOrFeed_gm.
        GMAd.inventory.clear()
        val ad = AdSdkDialog_gm(activity, lis)
        ad.load()
        ad.show()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("error:pro.elrevio.ad.AdSdkDialog_gm.init:AdType_chapingOrFeed_gm:没有可展示的广告"), calls)
    }

    @Test
    fun gettersReportTheAdOfThePlatformInUse() {
        AdSdk.sConfig!!.gmIsChapingYuansheng = 2
        val ad = AdSdkDialog_gm(activity, lis)
        // Null until an ad has loaded.
        assertNull(ad.getAdNetWorkName())
        ad.load()
        ShadowLooper.idleMainLooper()
        // A value of 2 picks gm-interstitial, whose ad carries baidu, 60 and C; the getters need
        // only the load, not show().
        assertEquals(listOf("baidu", "60", "C"), listOf(ad.getAdNetWorkName(), ad.getEcpm(), ad.getEcpmLevel()))
    }

    @Test
    fun setHasVoiceFalseMutesTheInterstitial() {
        // A value of 2 picks the interstitial unit (gdt), and a muted slot makes GMAd.getView add
        // the suffix to its text.
        AdSdk.sConfig!!.isChapingYuansheng = 2
        val ad = AdSdkDialog_us(activity, lis)
        ad.setHasVoice(false)
        ad.load()
        ad.show()
        ShadowLooper.idleMainLooper()
        assertEquals("gdt 静音", shownAd().text)
    }

    @Test
    fun misuseIsReported() {
        // The second show() on the same object is expected to give the first error in the list.
        val ad = AdSdkDialog_gm(activity, lis)
        ad.show()
        ad.show()
        // With sConfig null, just creating each object is expected to report that class's own init
        // error.
        AdSdk.sConfig = null
        AdSdkDialog_us(activity, lis)
        AdSdkDialog_gm(activity, lis)
        assertEquals(
            listOf(
                "error:一个广告对象只能展示一次",
                "error:pro.elrevio.ad.AdSdkDialog_us.init:初始化失败",
                "error:pro.elrevio.ad.AdSdkDialog_gm.init:异常"
            ), calls
        )
    }
}
