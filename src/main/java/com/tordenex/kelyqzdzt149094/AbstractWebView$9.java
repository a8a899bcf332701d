/*
 * Runnable that stops any page load in the outer view, then asks its displayController to hide it.
 */
package com.tordenex.kelyqzdzt149094;

class AbstractWebView$9 implements Runnable {
    final AbstractWebView outer;
    
    AbstractWebView$9(final AbstractWebView outer) {
        this.outer = outer;
    }
    
    @Override
    public void run() {
        this.outer.stopLoading();
        this.outer.displayController.hide(this.outer);
    }
}
