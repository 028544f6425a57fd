/*
 * Stand-in for the safe JavaScript bridge library's chrome client (the library can't be had
 * here): it keeps the name and class of the object to inject and otherwise acts as the
 * framework's WebChromeClient.
 */
package com.pedant.SafeWebViewBridge;

import android.webkit.WebChromeClient;

public class InjectedChromeClient extends WebChromeClient {

    private final String mInjectedName;
    private final Class mInjectedCls;

    public InjectedChromeClient(String injectedName, Class injectedCls) {
        mInjectedName = injectedName;
        mInjectedCls = injectedCls;
    }
}
