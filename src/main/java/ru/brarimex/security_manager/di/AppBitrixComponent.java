/*
 * Declares a singleton-scoped Dagger graph built from ContextModule and AppBitrixModule that
 * injects the application and HealthTestPresenter. Its builder takes the ContextModule and binds
 * the Application instance directly, and build creates the component.
 */
package ru.brarimex.security_manager.di;

import android.app.Application;

import dagger.BindsInstance;
import dagger.Component;

import javax.inject.Singleton;

import ru.brarimex.security_manager.app.SecurityManagerApp;
import ru.brarimex.security_manager.di.module.AppBitrixModule;
import ru.brarimex.security_manager.di.module.ContextModule;
import ru.brarimex.security_manager.presentation.presenter.HealthTestPresenter;

@Singleton
@Component(modules = {ContextModule.class, AppBitrixModule.class})
public interface AppBitrixComponent {
    void inject(SecurityManagerApp app);

    void inject(HealthTestPresenter presenter);

    @Component.Builder
    interface Builder {
        Builder contextModule(ContextModule contextModule);

        @BindsInstance
        Builder application(Application application);

        AppBitrixComponent build();
    }
}
