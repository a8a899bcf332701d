/*
 * Handles a billing broadcast. When the status extra is 2, it looks for the first catalog index
 * whose product id matches the product_name extra and whose primaryHashes entry matches the
 * service_id extra. That index is passed to the activity's deliverPurchase.
 */
package com.drarono.moonchaser;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import unnamed.ProductCatalog;

public class PaymentStatusReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context ctx, Intent intent) {
        Log.i("PaymentStatusReceiver", "onReceive() " + intent.getAction());
        Bundle extras = intent.getExtras();
        // A missing billing_status reads as 0, so no purchase is delivered.
        int status = extras.getInt("billing_status");
        Log.i("PaymentStatusReceiver", "billingStatus: " + status);
        if (status == 2) {
            String service = extras.getString("service_id");
            String product = extras.getString("product_name");
            Log.i("PaymentStatusReceiver", "service_id: " + service);
            Log.i("PaymentStatusReceiver", "product_name: " + product);

            // Indexes productIds with the same i, so the two catalog arrays are parallel. For
            // example, if entry 3 matches both, deliverPurchase(3) runs and the loop stops; later
            // duplicate matches are never reached.
            for (int i = 0; i < ProductCatalog.primaryHashes.length; i++) {

                if (product.equals(ProductCatalog.productIds[i])) {
                    if (!service.equals(ProductCatalog.primaryHashes[i])) {
                        continue;
                    } else {

                        NativeGLGameActivity.instance.deliverPurchase(i);
                        break;

                    }

                }

            }
        }
    }
}
