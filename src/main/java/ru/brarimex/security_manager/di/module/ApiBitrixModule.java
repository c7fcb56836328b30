/*
 * Supplies one shared BitrixApi by letting the Retrofit instance from the included
 * BitrixRetrofitModule implement that interface.
 */
package ru.brarimex.security_manager.di.module;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

import ru.brarimex.security_manager.app.BitrixApi;

@Module(includes = {BitrixRetrofitModule.class})
public class ApiBitrixModule {

    @Provides
    @Singleton
    public BitrixApi provideBitrixApi(Retrofit retrofit){
        // Retrofit builds a runtime proxy whose methods turn BitrixApi's annotated declarations
        // into HTTP calls.
        return retrofit.create(BitrixApi.class);
    }
}
