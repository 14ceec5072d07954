package com.dorvavo.base.di.components;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.android.volley.RequestQueue;
import com.dorvavo.base.di.modules.ActivityModule;
import com.dorvavo.base.di.modules.ApplicationModule;
import com.dorvavo.base.di.modules.IssueCacheModule;
import com.dorvavo.base.di.modules.IssueCacheModule_ProvideGsonFactory;
import com.dorvavo.base.di.modules.IssueCacheModule_ProvideJsonDbFactory;
import com.dorvavo.base.di.modules.IssueCacheModule_ProvideLocalIssueCacheFactory;
import com.dorvavo.base.di.modules.NetworkingModule;
import com.dorvavo.base.di.modules.NetworkingModule_ProvidePmEndpointFactory;
import com.dorvavo.base.di.modules.ViewModule;
import com.dorvavo.base.firebase.RemoteConfigImpl;
import com.dorvavo.magclonerbase.account.AccountData;
import com.dorvavo.magclonerbase.mcutils.UserPreferences;
import com.dorvavo.magclonerbase.requests.AppRequests;
import com.dorvavo.magclonerreader.analytics.AnalyticsSuite;
import com.dorvavo.magclonerreader.databases.LocalIssueCache;
import com.dorvavo.magclonerreader.databases.json.JsonDB;
import com.dorvavo.magclonerreader.downloaders.image.ImageLoaderStatic;
import com.dorvavo.magclonerreader.downloaders.image.ThumbnailImageLoader;
import com.dorvavo.magclonerreader.downloaders.storage.StorageLocation;
import com.dorvavo.magclonerreader.preferences.MCPreferences;
import com.dorvavo.magclonerreader.retrofit.PmEndpoint;
import com.dorvavo.magclonerreader.server.ReaderRequests;
import com.dorvavo.magclonerreader.utils.AppInfo;
import com.dorvavo.magclonerreader.utils.DeviceInfo;
import com.dorvavo.magclonerreader.utils.FileTools;
import com.dorvavo.magclonerreader.utils.ServerAppInfo;
import com.dorvavo.magclonerreader.utils.issueread.FilePathBuilder;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * The app's object graph, written by hand in the shape that Dagger 2.11 generates: no annotation
 * processor runs in this build. Singletons are wrapped in DoubleCheck.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Application> provideApplicationProvider;
  private Provider<Context> provideContextProvider;
  private Provider<SharedPreferences> provideSharedPreferencesProvider;
  private Provider<Resources> provideResourcesProvider;
  private Provider<ServerAppInfo> serverAppInfoProvider;
  private Provider<AccountData> accountDataProvider;
  private Provider<AppInfo> appInfoProvider;
  private Provider<DeviceInfo> deviceInfoProvider;
  private Provider<MCPreferences> mCPreferencesProvider;
  private Provider<UserPreferences> userPreferencesProvider;
  private Provider<StorageLocation> storageLocationProvider;
  private Provider<FileTools> fileToolsProvider;
  private Provider<FilePathBuilder> filePathBuilderProvider;
  private Provider<ThumbnailImageLoader> thumbnailImageLoaderProvider;
  private Provider<AnalyticsSuite> analyticsSuiteProvider;
  private Provider<RemoteConfigImpl> remoteConfigImplProvider;
  private Provider<RequestQueue> provideRequestQueueProvider;
  private Provider<Retrofit> provideRetrofitProvider;
  private Provider<PmEndpoint> providePmEndpointProvider;
  private Provider<ReaderRequests> readerRequestsProvider;
  private Provider<AppRequests> appRequestsProvider;
  private Provider<ImageLoaderStatic> imageLoaderStaticProvider;
  private Provider<JsonDB> provideJsonDbProvider;
  private Provider<Gson> provideGsonProvider;
  private Provider<LocalIssueCache> provideLocalIssueCacheProvider;

  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.provideApplicationProvider = DoubleCheck.provider(new Provider<Application>() {
      @Override
      public Application get() {
        return builder.applicationModule.provideApplication();
      }
    });
    this.provideContextProvider = DoubleCheck.provider(new Provider<Context>() {
      @Override
      public Context get() {
        return builder.applicationModule.provideContext();
      }
    });
    this.provideSharedPreferencesProvider = DoubleCheck.provider(new Provider<SharedPreferences>() {
      @Override
      public SharedPreferences get() {
        return builder.applicationModule.provideSharedPreferences();
      }
    });
    this.provideResourcesProvider = DoubleCheck.provider(new Provider<Resources>() {
      @Override
      public Resources get() {
        return builder.applicationModule.provideResources();
      }
    });
    this.serverAppInfoProvider = DoubleCheck.provider(new Provider<ServerAppInfo>() {
      @Override
      public ServerAppInfo get() {
        return new ServerAppInfo();
      }
    });
    this.accountDataProvider = DoubleCheck.provider(new Provider<AccountData>() {
      @Override
      public AccountData get() {
        return new AccountData(provideSharedPreferencesProvider.get(), serverAppInfoProvider.get());
      }
    });
    this.appInfoProvider = DoubleCheck.provider(new Provider<AppInfo>() {
      @Override
      public AppInfo get() {
        return new AppInfo(provideContextProvider.get());
      }
    });
    this.deviceInfoProvider = DoubleCheck.provider(new Provider<DeviceInfo>() {
      @Override
      public DeviceInfo get() {
        return new DeviceInfo(provideContextProvider.get());
      }
    });
    this.mCPreferencesProvider = DoubleCheck.provider(new Provider<MCPreferences>() {
      @Override
      public MCPreferences get() {
        return new MCPreferences(provideSharedPreferencesProvider.get());
      }
    });
    this.userPreferencesProvider = DoubleCheck.provider(new Provider<UserPreferences>() {
      @Override
      public UserPreferences get() {
        return new UserPreferences(provideSharedPreferencesProvider.get());
      }
    });
    this.storageLocationProvider = DoubleCheck.provider(new Provider<StorageLocation>() {
      @Override
      public StorageLocation get() {
        return new StorageLocation(provideContextProvider.get());
      }
    });
    this.fileToolsProvider = DoubleCheck.provider(new Provider<FileTools>() {
      @Override
      public FileTools get() {
        return new FileTools(storageLocationProvider.get());
      }
    });
    this.filePathBuilderProvider = DoubleCheck.provider(new Provider<FilePathBuilder>() {
      @Override
      public FilePathBuilder get() {
        return new FilePathBuilder(fileToolsProvider.get());
      }
    });
    this.thumbnailImageLoaderProvider = DoubleCheck.provider(new Provider<ThumbnailImageLoader>() {
      @Override
      public ThumbnailImageLoader get() {
        return new ThumbnailImageLoader();
      }
    });
    this.analyticsSuiteProvider = DoubleCheck.provider(new Provider<AnalyticsSuite>() {
      @Override
      public AnalyticsSuite get() {
        return new AnalyticsSuite();
      }
    });
    this.remoteConfigImplProvider = DoubleCheck.provider(new Provider<RemoteConfigImpl>() {
      @Override
      public RemoteConfigImpl get() {
        return new RemoteConfigImpl(provideResourcesProvider.get());
      }
    });
    this.provideRequestQueueProvider = DoubleCheck.provider(new Provider<RequestQueue>() {
      @Override
      public RequestQueue get() {
        return builder.networkingModule.provideRequestQueue(provideContextProvider.get());
      }
    });
    this.provideRetrofitProvider = DoubleCheck.provider(new Provider<Retrofit>() {
      @Override
      public Retrofit get() {
        return builder.networkingModule.provideRetrofit(appInfoProvider.get());
      }
    });
    this.providePmEndpointProvider =
        NetworkingModule_ProvidePmEndpointFactory.create(builder.networkingModule, provideRetrofitProvider);
    this.readerRequestsProvider = DoubleCheck.provider(new Provider<ReaderRequests>() {
      @Override
      public ReaderRequests get() {
        return new ReaderRequests(provideRequestQueueProvider.get(), appInfoProvider.get(), accountDataProvider.get());
      }
    });
    this.appRequestsProvider = DoubleCheck.provider(new Provider<AppRequests>() {
      @Override
      public AppRequests get() {
        return new AppRequests(provideRequestQueueProvider.get(), appInfoProvider.get(), accountDataProvider.get());
      }
    });
    this.imageLoaderStaticProvider = DoubleCheck.provider(new Provider<ImageLoaderStatic>() {
      @Override
      public ImageLoaderStatic get() {
        return new ImageLoaderStatic(provideRequestQueueProvider.get());
      }
    });
    this.provideJsonDbProvider = DoubleCheck.provider(
        IssueCacheModule_ProvideJsonDbFactory.create(builder.issueCacheModule, provideApplicationProvider));
    this.provideGsonProvider = IssueCacheModule_ProvideGsonFactory.create(builder.issueCacheModule);
    this.provideLocalIssueCacheProvider = DoubleCheck.provider(
        IssueCacheModule_ProvideLocalIssueCacheFactory.create(
            builder.issueCacheModule, provideJsonDbProvider, provideGsonProvider, fileToolsProvider));
  }

  @Override
  public ActivityComponent plusActivityComponent(ActivityModule activityModule) {
    return new ActivityComponentImpl(activityModule);
  }

  @Override
  public ViewComponent plusViewComponent(ViewModule viewModule) {
    return new ViewComponentImpl(viewModule);
  }

  public static final class Builder {
    private ApplicationModule applicationModule;
    private IssueCacheModule issueCacheModule;
    private NetworkingModule networkingModule;

    private Builder() {}

    public AppComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      if (issueCacheModule == null) {
        this.issueCacheModule = new IssueCacheModule();
      }
      if (networkingModule == null) {
        this.networkingModule = new NetworkingModule();
      }
      return new DaggerAppComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public Builder issueCacheModule(IssueCacheModule issueCacheModule) {
      this.issueCacheModule = Preconditions.checkNotNull(issueCacheModule);
      return this;
    }

    public Builder networkingModule(NetworkingModule networkingModule) {
      this.networkingModule = Preconditions.checkNotNull(networkingModule);
      return this;
    }
  }

  private final class ActivityComponentImpl implements ActivityComponent {
    private final ActivityModule activityModule;

    private ActivityComponentImpl(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
    }
  }

  private final class ViewComponentImpl implements ViewComponent {
    private final ViewModule viewModule;

    private ViewComponentImpl(ViewModule viewModule) {
      this.viewModule = Preconditions.checkNotNull(viewModule);
    }
  }
}
