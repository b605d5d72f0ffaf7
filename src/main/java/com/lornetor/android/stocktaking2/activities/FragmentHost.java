package com.lornetor.android.stocktaking2.activities;

public interface FragmentHost {

    void showSearchFragment();
}
