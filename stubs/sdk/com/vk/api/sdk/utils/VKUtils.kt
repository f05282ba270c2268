// Stand-in for the VK SDK (sign-in service, not rebuilt); see com/vk/api/sdk/VK.kt.
package com.vk.api.sdk.utils

import android.content.Context
import android.content.pm.PackageManager
import java.security.MessageDigest

object VKUtils {
    /**
     * SHA-1 fingerprints of the package's signing certificates, as VK's app settings ask for.
     */
    @JvmStatic fun getCertificateFingerprint(context: Context, packageName: String): Array<String?>? = try {
        @Suppress("DEPRECATION")
        context.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
            ?.map { signature -> MessageDigest.getInstance("SHA-1").digest(signature.toByteArray()).joinToString("") { "%02X".format(it) } }
            ?.toTypedArray()
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}
