/*
 * Click listener that closes the outer view's ad on every click, the same path the script close
 * calls take.
 */
package com.tordenex.kelyqzdzt149094;

import android.view.View;

class AbstractWebView$8 implements View.OnClickListener {
    final AbstractWebView outer;
    
    AbstractWebView$8(final AbstractWebView outer) {
        this.outer = outer;
    }
    
    @Override
    public void onClick(final View view) {
        this.outer.closeAd();
    }
}
