/*
 * Hilt-style injector contract whose single void method receives a MainActivity to populate.
 */
package com.tellania.vpn_hide_proxy.ui.main;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
