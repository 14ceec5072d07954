package com.dorvavo.base.di.modules;

import android.content.Context;

@dagger.Module
public class ActivityModule
{
    private final Context mContext;

    /**
     * The context is the activity that the injected object lives in.
     */
    public ActivityModule(Context context)
    {
        mContext = context;
    }
}
