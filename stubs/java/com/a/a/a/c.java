// Stand-in for the disk cache: hands on to Volley's DiskBasedCache.
package com.a.a.a;

import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;

public class c extends DiskBasedCache {

    public c(File root) {
        super(root);
    }
}
