/*
 * Supplies one shared SecurityManagerApi, created by the Retrofit instance from the included
 * RetrofitModule.
 */
package ru.brarimex.security_manager.di.module;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;

import ru.brarimex.security_manager.app.SecurityManagerApi;

@Module(includes = {RetrofitModule.class})
public class ApiModule {

    @Provides
    @Singleton
    public SecurityManagerApi provideApi(Retrofit retrofit){
        // Retrofit returns a proxy that maps each annotated SecurityManagerApi method onto an HTTP
        // request.
        return retrofit.create(SecurityManagerApi.class);
    }
}
