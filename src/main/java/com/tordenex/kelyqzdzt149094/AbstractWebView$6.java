/*
 * Click listener that holds an action code and URL fixed at construction and passes both to the
 * outer view's performAction on each click.
 */
package com.tordenex.kelyqzdzt149094;

import android.view.View;

class AbstractWebView$6 implements View.OnClickListener {
    final AbstractWebView outer;
    final int action;
    final String url;
    
    AbstractWebView$6(final AbstractWebView outer, final int action, final String url) {
        this.outer = outer;
        this.action = action;
        this.url = url;
    }
    
    @Override
    public void onClick(final View view) {
        this.outer.performAction(this.action, this.url);
    }
}
