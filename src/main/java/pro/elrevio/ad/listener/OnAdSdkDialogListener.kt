/*
 * Callbacks an ad sends as it loads, shows, is clicked, closes or fails.
 */
package pro.elrevio.ad.listener

interface OnAdSdkDialogListener {
    fun onAdShow()
    fun onAdClick()
    fun onAdClose()
    fun onError(msg: String)
    fun onLoaded()
}
