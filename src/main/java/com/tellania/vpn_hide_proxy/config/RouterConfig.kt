/*
 * Route path constants for the splash, main and web screens.
 */
package com.tellania.vpn_hide_proxy.config

object RouterConfig {

    const val SPLASH_ROUTE_PATH: String = "/splash"

    const val MAIN_ROUTE_PATH: String = "/main"

    const val WEB_ROUTE_PATH: String = "/web"

}
