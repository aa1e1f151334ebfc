/*
 * Hilt-style injector contract whose single void method receives a SplashActivity to populate.
 */
package com.tellania.vpn_hide_proxy.ui.splash;

public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity splashActivity);
}
