/*
 * Supplies objects tied to one activity. The module keeps the context it was built with and passes
 * it to every StartReadMagazineUtil it makes. The other constructor arguments come from the graph.
 */
package com.dorvavo.base.di.modules;

import android.content.Context;

import com.dorvavo.magclonerbase.ui.utils.GetCustomIssues;
import com.dorvavo.magclonerreader.databases.LocalIssueCache;
import com.dorvavo.magclonerreader.utils.DeviceInfo;
import com.dorvavo.magclonerreader.utils.FileTools;
import com.dorvavo.magclonerreader.utils.issueread.FilePathBuilder;
import com.dorvavo.magclonerreader.utils.issueread.StartReadMagazineUtil;

import dagger.Provides;

@dagger.Module
public class ActivityModule
{
    /**
     * The module holds this context itself because an injected Context would be the application,
     * which ApplicationModule binds to Context.
     */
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
        FileTools fileTools, FilePathBuilder filePathBuilder, DeviceInfo deviceInfo, GetCustomIssues getCustomIssues)
    {
        // This method is unscoped, so each injection point gets a new StartReadMagazineUtil, and
        // all of them share this module's context.
        return new StartReadMagazineUtil(mContext, localIssueCache, fileTools, filePathBuilder, deviceInfo,
            getCustomIssues);
    }
}
