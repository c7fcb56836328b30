/*
 * Wraps the BitrixApi from ApiBitrixModule, which in turn draws on BitrixRetrofitModule, in a
 * single BitrixService shared across the component.
 */
package ru.brarimex.security_manager.di.module;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import ru.brarimex.security_manager.app.BitrixApi;
import ru.brarimex.security_manager.app.BitrixService;

@Module(includes = {ApiBitrixModule.class})
public class AppBitrixModule {

    @Provides
    @Singleton
    BitrixService provideBitrixService(BitrixApi api){
        // The service is handed the Retrofit-built API at construction, so it exists only after
        // that API does.
        return new BitrixService(api);
    }
}
