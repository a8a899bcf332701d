/*
 * Runnable that, when run from a queue, has displayController show the outer view.
 */
package com.tordenex.kelyqzdzt149094;

class AbstractWebView$4 implements Runnable {
    final AbstractWebView outer;
    
    AbstractWebView$4(final AbstractWebView outer) {
        this.outer = outer;
    }
    
    @Override
    public void run() {
        this.outer.displayController.show(this.outer);
    }
}
