/*
 * Runnable that sets the static AbstractWebView.delayElapsed flag, which all instances share, to
 * true.
 */
package com.tordenex.kelyqzdzt149094;

class AbstractWebView$2 implements Runnable {
    final AbstractWebView outer;
    
    AbstractWebView$2(final AbstractWebView outer) {
        this.outer = outer;
    }
    
    @Override
    public void run() {
        AbstractWebView.delayElapsed = true;
    }
}
