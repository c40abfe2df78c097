/*
 * Shows a loaded native ad inside an Android Dialog on the given Activity. AdSdkGmAd requests the
 * ad with this class's slot() and then calls show(ad), which puts the ad's view in a dialog and
 * passes show, click and dismissal on to the listener. dismiss() closes that dialog, and the
 * dismiss listener then reports onAdClose.
 */
package pro.elrevio.ad

import android.app.Activity
import android.app.Dialog
import android.view.ViewGroup
import com.bytedance.msdk.api.v2.ad.GMAd
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative
import pro.elrevio.ad.listener.OnAdSdkDialogListener

/**
 * Platform 1: a native ad shown in a dialog, widthDp wide (0: the default width).
 */
class AdSdkDF2(
    val context: Activity,
    val widthDp: Int,
    onLis: OnAdSdkDialogListener?
) : AdSdkGmAd(onLis) {
    private var gmAdSlotNative: GMAdSlotNative? = null
    private var dialog: Dialog? = null

    fun setGmAdSlotNative(gmAdSlotNative: GMAdSlotNative) {
        this.gmAdSlotNative = gmAdSlotNative
    }

    /**
     * A slot set by the app through setGmAdSlotNative is used in place of one built from widthDp,
     * but only if it is set before load() runs.
     */
    override fun slot() = gmAdSlotNative ?: GMAdSlotNative(widthDp)

    override fun show(ad: GMAd) {
        val view = ad.getView(context)
        view.setOnClickListener { onLis?.onAdClick() }
        dialog = Dialog(context).apply {
            setContentView(view)
            if (widthDp > 0) {
                // Converts dp to pixels, so widthDp 300 at density 2.0 gives 600 px; the height
                // still follows the content.
                val width = (widthDp * context.resources.displayMetrics.density).toInt()
                window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            setOnDismissListener { onLis?.onAdClose() }
            show()
        }
        onLis?.onAdShow()
    }

    fun dismiss() {
        dialog?.dismiss()
    }
}
