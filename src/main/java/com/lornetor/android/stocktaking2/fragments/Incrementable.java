/*
 * A one-method contract; ItemFragment implements it to add one to its quantity.
 */
package com.lornetor.android.stocktaking2.fragments;

public interface Incrementable {
    void increment();
}
