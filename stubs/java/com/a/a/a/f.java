// Stand-in for the HTTP stack: hands on to Volley's HurlStack.
package com.a.a.a;

import com.android.volley.toolbox.HurlStack;

public class f extends HurlStack {
}
