/*
 * Keeps device identifiers: init registers the identifier library, reads the Android ID once and
 * starts an OAID request whose callback fills a cache. Readers either take the cache as it is or
 * start another request when it is blank. A failed or blank result leaves the cache empty, so a
 * later call can retry.
 */
package com.brivaza.puzzle.manager

import android.app.Application
import android.content.Context
import com.github.gzuliyujiang.oaid.DeviceID
import com.github.gzuliyujiang.oaid.DeviceIdentifier
import com.github.gzuliyujiang.oaid.IGetter
import com.brivaza.base.JaBaseApp
import com.brivaza.base.utils.Logger

object DeviceManager {
    private val logger by lazy { Logger.create("OaidManager", false) }

    /**
     * Latches true once a non-blank OAID is seen, so loadOAID stops issuing requests.
     */
    private var oaidLoaded = false
    private var cachedOaid: String? = null


    var androidId: String? = null
        private set

    fun init(app: Application) {
        val context = app.applicationContext
        DeviceIdentifier.register(app)
        androidId = DeviceID.getAndroidID(context)

        loadOAID(context)
    }

    private fun loaded(): Boolean {
        if (oaidLoaded) {
            return true
        }
        oaidLoaded = !cachedOaid.isNullOrBlank()
        return oaidLoaded
    }

    /**
     * Requests the OAID asynchronously unless a non-blank one is already cached.
     */
    private fun loadOAID(context: Context) {
        if (loaded()) {
            return
        }

        DeviceID.getOAID(context, object : IGetter {
            override fun onOAIDGetComplete(oaid: String) {
                // Blank results are dropped, which keeps the cache null and allows a retry.
                if (oaid.isNotBlank()) {
                    cachedOaid = oaid
                    oaidLoaded = true
                    logger.e("DeviceIdentifier  oaid ==>$oaid")
                }
            }

            override fun onOAIDGetError(error: Exception) {
                error.printStackTrace()
            }
        })
    }

    @JvmStatic
    fun getOAIDOrNull(): String? {
        return cachedOaid
    }

    /**
     * Returns the cache at once; when it is blank a request is started, but its result only shows
     * on a later call.
     */
    fun getOaidOrLoad(): String? {
        if (cachedOaid.isNullOrBlank()) {
            loadOAID(JaBaseApp.context)
        }
        logger.e("get oaid=$cachedOaid")
        return cachedOaid
    }

}
