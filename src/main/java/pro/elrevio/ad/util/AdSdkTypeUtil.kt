package pro.elrevio.ad.util

/**
 * Chooses which ad platform to show: platform "1" comes first when isTencentHigh is "1", platform
 * "2" when isCsjHigh is; a platform without an id is skipped, and a failed one hands on to the next.
 */
class AdSdkTypeUtil(
    val adType: String,
    val isTencentHigh: String,
    val isCsjHigh: String,
    val tencentId: String,
    val platformId1: String,
    val platformId2: String,
    val platformId3: Int,
    val onShowWhichPlatformLis: OnShowWhichPlatformLis
) {
    companion object {
        /**
         * The id of the platform whose onPlatformN runs; the dialog built there reads it.
         */
        var platformId = ""
    }

    // Platform number to its id, in the order tried; sortedBy is stable, so "1" wins a tie.
    private val platforms = listOf(
        Triple("1", isTencentHigh, platformId1),
        Triple("2", isCsjHigh, platformId2)
    ).filter { it.third != "" }.sortedBy { it.second }

    // Index of the platform being tried; isFinished once one has succeeded or none is left.
    private var current = -1
    private var isFinished = false

    fun start() {
        next()
    }

    fun failedPlatform(platform: String) {
        // Only the platform being tried can fail, and not after the choice ended, so a repeated or
        // late report never skips one.
        if (!isFinished && platforms.getOrNull(current)?.first == platform) {
            next()
        }
    }

    fun success(platform: String) {
        // Ends the choice whichever platform is named; later failures are then ignored.
        isFinished = true
    }

    private fun next() {
        // Starts from -1, so the first next() tries index 0.
        current++
        val next = platforms.getOrNull(current)
        // Also reached by start() when no platform has an id.
        if (next == null) {
            isFinished = true
            onShowWhichPlatformLis.onFailed("$adType:没有可展示的广告")
            return
        }
        // Set before the callback, so the ad built inside it reads this id.
        platformId = next.third
        if (next.first == "1") onShowWhichPlatformLis.onPlatform1() else onShowWhichPlatformLis.onPlatform2()
    }

    interface OnShowWhichPlatformLis {
        fun onPlatform1()
        fun onPlatform2()
        fun onPlatform3()
        fun onFailed(msg: String)
    }
}
