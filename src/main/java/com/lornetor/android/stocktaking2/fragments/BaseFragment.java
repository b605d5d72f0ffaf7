/*
 * Empty Fragment subclass that ItemFragment extends; it adds no behaviour.
 */
package com.lornetor.android.stocktaking2.fragments;

import android.app.Fragment;

public class BaseFragment extends Fragment {

}
