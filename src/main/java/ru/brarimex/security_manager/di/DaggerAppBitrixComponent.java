/*
 * Builds the HTTP client graph for the Bitrix service and uses it to inject HealthTestPresenter.
 * initialize wires a chain of providers: Gson into a converter factory, that into a Retrofit
 * builder, then Retrofit, BitrixApi and BitrixService. Each provider is wrapped so its object is
 * created once on first use and then shared. Callers go through builder(), supply the
 * ContextModule and Application, and call build; the other modules are created with defaults.
 */
package ru.brarimex.security_manager.di;

import android.app.Application;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Converter;
import retrofit2.Retrofit;

import ru.brarimex.security_manager.app.BitrixApi;
import ru.brarimex.security_manager.app.BitrixService;
import ru.brarimex.security_manager.app.SecurityManagerApp;
import ru.brarimex.security_manager.di.module.ApiBitrixModule;
import ru.brarimex.security_manager.di.module.ApiBitrixModule_ProvideBitrixApiFactory;
import ru.brarimex.security_manager.di.module.AppBitrixModule;
import ru.brarimex.security_manager.di.module.AppBitrixModule_ProvideBitrixServiceFactory;
import ru.brarimex.security_manager.di.module.BitrixRetrofitModule;
import ru.brarimex.security_manager.di.module.BitrixRetrofitModule_ProvideConverterFactoryFactory;
import ru.brarimex.security_manager.di.module.BitrixRetrofitModule_ProvideGsonFactory;
import ru.brarimex.security_manager.di.module.BitrixRetrofitModule_ProvideRetrofitBuilderFactory;
import ru.brarimex.security_manager.di.module.BitrixRetrofitModule_ProvideRetrofitFactory;
import ru.brarimex.security_manager.di.module.ContextModule;
import ru.brarimex.security_manager.presentation.presenter.HealthTestPresenter;
import ru.brarimex.security_manager.presentation.presenter.HealthTestPresenter_MembersInjector;

public final class DaggerAppBitrixComponent implements AppBitrixComponent {
  private Provider<Gson> provideGsonProvider;

  private Provider<Converter.Factory> provideConverterFactoryProvider;

  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<BitrixApi> provideBitrixApiProvider;

  private Provider<BitrixService> provideBitrixServiceProvider;

  private MembersInjector<HealthTestPresenter> healthTestPresenterMembersInjector;

  private DaggerAppBitrixComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a fresh builder on each call. The concrete Builder class is private, so callers see
   * only the interface.
   */
  public static AppBitrixComponent.Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Providers are assigned in dependency order because each factory captures the previous
    // provider object, and moving a line above its dependency would pass in null and fail on first
    // use. DoubleCheck delays creation until the first get and then returns the same instance,
    // even across threads.
    this.provideGsonProvider =
        DoubleCheck.provider(
            BitrixRetrofitModule_ProvideGsonFactory.create(builder.bitrixRetrofitModule));

    this.provideConverterFactoryProvider =
        DoubleCheck.provider(
            BitrixRetrofitModule_ProvideConverterFactoryFactory.create(
                builder.bitrixRetrofitModule, provideGsonProvider));

    this.provideRetrofitBuilderProvider =
        DoubleCheck.provider(
            BitrixRetrofitModule_ProvideRetrofitBuilderFactory.create(
                builder.bitrixRetrofitModule, provideConverterFactoryProvider));

    this.provideRetrofitProvider =
        DoubleCheck.provider(
            BitrixRetrofitModule_ProvideRetrofitFactory.create(
                builder.bitrixRetrofitModule, provideRetrofitBuilderProvider));

    this.provideBitrixApiProvider =
        DoubleCheck.provider(
            ApiBitrixModule_ProvideBitrixApiFactory.create(
                builder.apiBitrixModule, provideRetrofitProvider));

    this.provideBitrixServiceProvider =
        DoubleCheck.provider(
            AppBitrixModule_ProvideBitrixServiceFactory.create(
                builder.appBitrixModule, provideBitrixApiProvider));

    // Takes the service provider rather than the service, so nothing in the chain is built until a
    // presenter is injected.
    this.healthTestPresenterMembersInjector =
        HealthTestPresenter_MembersInjector.create(provideBitrixServiceProvider);
  }

  @Override
  public void inject(SecurityManagerApp app) {
    // The application has no members this component sets, so injecting it changes nothing.
    MembersInjectors.noOp().injectMembers(app);
  }

  @Override
  public void inject(HealthTestPresenter presenter) {
    // Calls get on the service provider, which builds the whole chain on the first injection and
    // reuses it afterwards.
    healthTestPresenterMembersInjector.injectMembers(presenter);
  }

  private static final class Builder implements AppBitrixComponent.Builder {
    private ContextModule contextModule;

    private BitrixRetrofitModule bitrixRetrofitModule;

    private ApiBitrixModule apiBitrixModule;

    private AppBitrixModule appBitrixModule;

    private Application application;

    @Override
    public AppBitrixComponent build() {
      // ContextModule and Application have no default, so a missing one throws
      // IllegalStateException. The three network modules have no-argument constructors and are
      // created when absent.
      if (contextModule == null) {
        throw new IllegalStateException(ContextModule.class.getCanonicalName() + " must be set");
      }
      if (bitrixRetrofitModule == null) {
        this.bitrixRetrofitModule = new BitrixRetrofitModule();
      }
      if (apiBitrixModule == null) {
        this.apiBitrixModule = new ApiBitrixModule();
      }
      if (appBitrixModule == null) {
        this.appBitrixModule = new AppBitrixModule();
      }
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppBitrixComponent(this);
    }

    @Override
    public Builder contextModule(ContextModule contextModule) {
      // checkNotNull rejects null at once with a NullPointerException instead of deferring the
      // failure to build.
      this.contextModule = Preconditions.checkNotNull(contextModule);
      return this;
    }

    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }
}
