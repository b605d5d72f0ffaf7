/*
 * Callback that asks a host screen to show its search fragment.
 */
package com.lornetor.android.stocktaking2.activities;

public interface SearchFragmentHost {

    void showSearchFragment();
}
