/*
 * Supplies the Context passed at construction as a singleton-scoped binding. Dagger cannot build
 * this module itself.
 */
package ru.brarimex.security_manager.di.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ContextModule {
    private Context mContext;

    public ContextModule(Context context) {
        mContext = context;
    }

    @Provides
    @Singleton
    public Context provideContext() {
        return mContext;
    }
}
