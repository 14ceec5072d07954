/*
 * Dagger module that wires the local issue cache: a single JsonDB built from the Application, and
 * a single LocalIssueCache that combines that JsonDB and FileTools with Gson wrapped in
 * LocalIssueCache.GsonFactory. Gson itself is unscoped, so each request gets a new instance.
 */
package com.dorvavo.base.di.modules;

import android.app.Application;

import com.google.gson.Gson;
import com.dorvavo.magclonerreader.databases.LocalIssueCache;
import com.dorvavo.magclonerreader.databases.json.JsonDB;
import com.dorvavo.magclonerreader.utils.FileTools;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class IssueCacheModule
{

    @Provides
    @Singleton
    LocalIssueCache provideLocalIssueCache(JsonDB jsonDB, Gson gson, FileTools fileTools)
    {
        return new LocalIssueCache(jsonDB, new LocalIssueCache.GsonFactory(gson), fileTools);
    }


    @Provides
    @Singleton
    JsonDB provideJsonDb(Application application)
    {
        return new JsonDB(application);
    }

    @Provides
    Gson provideGson()
    {
        return new Gson();
    }
}
