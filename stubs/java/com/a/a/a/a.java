// Stand-in for the network: hands on to Volley's BasicNetwork.
package com.a.a.a;

import com.android.volley.toolbox.BasicNetwork;

public class a extends BasicNetwork {

    public a(f stack) {
        super(stack);
    }
}
