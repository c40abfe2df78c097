/*
 * Drives AdSdkTypeUtil without ads: the listener records which onPlatformN ran with the platformId
 * set at that moment, or the onFailed message, and each case checks that order.
 */
package pro.elrevio.ad.util

import org.junit.Assert.assertEquals
import org.junit.Test

class AdSdkTypeUtilTest {
    private val calls = ArrayList<String>()

    /**
     * The other platform always gets the opposite flag, so isTencentHigh "2" sorts platform 2
     * first.
     */
    private fun typeUtil(isTencentHigh: String, platformId1: String, platformId2: String) = AdSdkTypeUtil(
        "type", isTencentHigh, if (isTencentHigh == "1") "2" else "1", "", platformId1, platformId2, 0,
        object : AdSdkTypeUtil.OnShowWhichPlatformLis {
            override fun onPlatform1() { calls.add("1:${AdSdkTypeUtil.platformId}") }
            override fun onPlatform2() { calls.add("2:${AdSdkTypeUtil.platformId}") }
            override fun onPlatform3() { calls.add("3") }
            override fun onFailed(msg: String) { calls.add("failed:$msg") }
        })

    @Test
    fun platformsAreTriedInOrderUntilOneSucceedsOrNoneIsLeft() {
        // Platform 2 first; a failure of the platform not being tried is ignored.
        typeUtil("2", "a", "b").apply {
            start()
            // Ignored, because platform 2 is the one being tried.
            failedPlatform("1")
            failedPlatform("2")
            // Nothing is left after this, so onFailed runs with the adType in front of its
            // message.
            failedPlatform("1")
        }
        assertEquals(listOf("2:b", "1:a", "failed:type:没有可展示的广告"), calls)

        // A platform without an id is skipped; success ends the choice.
        calls.clear()
        typeUtil("1", "", "b").apply {
            start()
            // Platform 1 had no id and was filtered out, so platform 2 ran; after success, a later
            // failure triggers nothing.
            success("2")
            failedPlatform("2")
        }
        assertEquals(listOf("2:b"), calls)

        // No id at all.
        calls.clear()
        typeUtil("1", "", "").start()
        assertEquals(listOf("failed:type:没有可展示的广告"), calls)
    }
}
