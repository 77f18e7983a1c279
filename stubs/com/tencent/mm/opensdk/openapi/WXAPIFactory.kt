// Stands for the WeChat open SDK: the installed WeChat app and the API level it reports (its version code).
package com.tencent.mm.opensdk.openapi

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

interface IWXAPI {
    fun isWXAppInstalled(): Boolean

    fun getWXAppSupportAPI(): Int

    fun detach()
}

object WXAPIFactory {
    private const val WECHAT_PACKAGE = "com.tencent.mm"

    /**
     * appId and checkSignature are ignored in this stub; the WeChat SDK uses checkSignature to
     * verify WeChat's signature.
     */
    @JvmStatic
    fun createWXAPI(context: Context, appId: String?, checkSignature: Boolean): IWXAPI = object : IWXAPI {
        private var attached: Context? = context

        private fun wechat(): PackageInfo? = try {
            checkNotNull(attached) { "detached" }.packageManager.getPackageInfo(WECHAT_PACKAGE, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }

        override fun isWXAppInstalled() = wechat() != null

        @Suppress("DEPRECATION")
        override fun getWXAppSupportAPI() = wechat()?.versionCode ?: 0

        override fun detach() {
            attached = null
        }
    }
}
