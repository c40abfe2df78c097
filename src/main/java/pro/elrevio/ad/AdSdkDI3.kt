/*
 * AdSdkDI_gm with widthDp fixed at 0.
 */
package pro.elrevio.ad

import android.app.Activity
import pro.elrevio.ad.listener.OnAdSdkDialogListener

class AdSdkDI3(context: Activity, onLis: OnAdSdkDialogListener?) : AdSdkDI_gm(context, 0, onLis)
