/*
 * Runnable that calls the outer view's addCloseButton, so a JavaScript-interface call can reach it
 * by posting.
 */
package com.tordenex.kelyqzdzt149094;

class AbstractWebView$10$1 implements Runnable {
    final AbstractWebView$10 jsInterface;
    
    AbstractWebView$10$1(final AbstractWebView$10 jsInterface) {
        this.jsInterface = jsInterface;
    }
    
    @Override
    public void run() {
        this.jsInterface.outer.addCloseButton();
    }
}
