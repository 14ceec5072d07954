package com.dorvavo.base.di.modules;

import android.content.Context;

import com.dorvavo.magclonerreader.databases.LocalIssueCache;
import com.dorvavo.magclonerreader.utils.FileTools;
import com.dorvavo.magclonerreader.utils.issueread.FilePathBuilder;
import com.dorvavo.magclonerreader.utils.issueread.StartReadMagazineUtil;

import dagger.Provides;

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

    /**
     * Reading starts from the activity that asks for it.
     */
    @Provides
    public StartReadMagazineUtil provideStartReadMagazineUtil(LocalIssueCache localIssueCache,
        FileTools fileTools, FilePathBuilder filePathBuilder)
    {
        return new StartReadMagazineUtil(mContext, localIssueCache, fileTools, filePathBuilder);
    }
}
