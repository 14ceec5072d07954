/*
 * Gives views an inflater built from the context the module was made with, so inflated layouts
 * take that context's theme.
 */
package com.dorvavo.base.di.modules;

import android.content.Context;
import android.view.LayoutInflater;

import dagger.Provides;

@dagger.Module
public class ViewModule
{
    private final Context mContext;

    public ViewModule(Context context)
    {
        mContext = context;
    }

    @Provides
    public LayoutInflater provideLayoutInflater()
    {
        return LayoutInflater.from(mContext);
    }
}
