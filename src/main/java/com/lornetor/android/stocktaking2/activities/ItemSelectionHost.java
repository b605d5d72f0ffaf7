/*
 * Callback through which a host screen receives the Item that was selected.
 */
package com.lornetor.android.stocktaking2.activities;

import com.lornetor.android.stocktaking2.model.Item;

public interface ItemSelectionHost {

    void setSelectedItem(Item selectedItem);
}
