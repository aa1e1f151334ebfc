package com.lorvinix.common.android.vpn.config

/**
 * Server addresses. All point at the stand-in servers of stubs/servers on this machine. The
 * interceptors compare only "scheme://host/" with DEF_URL_SERVER and TEST_URL_SERVER, so the API
 * server listens on its scheme's own port and the other hosts use another host name.
 */
object UrlConfig {
    const val DEF_URL_SERVER = "http://127.0.0.1/"
    const val TEST_URL_SERVER = "http://127.0.0.1/"
    const val URL_VERSION_2 = "v2/"
    const val JSON_URL_SERVER = "http://localhost:8091/"
    const val REST_URL_SERVER = "http://localhost:8092/"
    const val X_API_KEY = "b6f3c1d2e4a5978812ab34cd56ef7890"
    const val PRIVACY_URL = "http://localhost:8093/privacy.html"
}
