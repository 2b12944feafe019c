/*
 * Declares what a list adapter offers: a row count, building or recycling a row view, and
 * registering DataSetObserver instances that hear about data changes.
 */
package com.telrelix.gamecenter.sdk.offline.ui.message;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public abstract interface AdapterContract {
    public abstract int getCount();

    public abstract View getView(int paramInt, View paramView, ViewGroup paramViewGroup);

    public abstract View createView(View paramView, ViewGroup paramViewGroup);

    public abstract void registerObserver(DataSetObserver paramDataSetObserver);

    public abstract void unregisterObserver(DataSetObserver paramDataSetObserver);
}
