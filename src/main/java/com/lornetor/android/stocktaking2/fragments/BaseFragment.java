package com.lornetor.android.stocktaking2.fragments;

import android.support.v4.b.h;

/**
 * Common base for this app's fragments. It adds nothing of its own.
 */
public class BaseFragment extends h {

}
