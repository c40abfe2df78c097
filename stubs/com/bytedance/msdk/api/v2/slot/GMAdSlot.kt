// A stand-in for the GroMore ad SDK's ad slots, which no registry serves: not the real SDK.
package com.bytedance.msdk.api.v2.slot

/**
 * What an ad request asks for: the ad's width in dp (0: the screen's) and whether it plays muted.
 */
open class GMAdSlot(val widthDp: Int, val muted: Boolean)

class GMAdSlotNative(widthDp: Int) : GMAdSlot(widthDp, false)

class GMAdSlotInterstitialFull(widthDp: Int, muted: Boolean) : GMAdSlot(widthDp, muted)
