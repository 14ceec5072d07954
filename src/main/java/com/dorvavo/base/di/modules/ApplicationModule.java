/*
 * Binds app-wide objects from the Application it was built with. The Application, that same object
 * bound again as Context, the default SharedPreferences and Resources are singletons.
 * ArchivedItems and Share are built anew on top of them for each request.
 */
package com.dorvavo.base.di.modules;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import com.dorvavo.magclonerbase.databases.ArchivedItems;
import com.dorvavo.magclonerreader.downloaders.storage.StorageLocation;
import com.dorvavo.magclonerreader.utils.AppInfo;
import com.dorvavo.magclonerreader.utils.Share;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ApplicationModule
{
    private final Application mApplication;

    public ApplicationModule(Application application)
    {
        mApplication = application;
    }

    @Provides
    @Singleton
    public Application provideApplication()
    {
        return mApplication;
    }

    @Provides
    @Singleton
    public Context provideContext()
    {
        // Any Context requested from this graph is the Application, never an activity, so it lives
        // as long as the process.
        return mApplication;
    }

    @Provides
    @Singleton
    public SharedPreferences provideSharedPreferences()
    {
        // This is the default preferences file, and provideArchivedItems below receives this same
        // instance.
        return PreferenceManager.getDefaultSharedPreferences(mApplication);
    }

    @Provides
    @Singleton
    public Resources provideResources()
    {
        return mApplication.getResources();
    }

    @Provides
    public ArchivedItems provideArchivedItems(SharedPreferences preferences)
    {
        // This method is unscoped, so each caller gets its own ArchivedItems, and all of them are
        // backed by the one SharedPreferences.
        return new ArchivedItems(preferences);
    }

    @Provides
    public Share provideShare(Context context, AppInfo appInfo, StorageLocation storageLocation)
    {
        return new Share(context, appInfo, storageLocation);
    }
}
