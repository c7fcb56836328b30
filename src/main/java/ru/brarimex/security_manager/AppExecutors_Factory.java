package ru.brarimex.security_manager;

import dagger.internal.Factory;

/**
 * AppExecutors has no dependencies, so one shared factory serves every request.
 */
public final class AppExecutors_Factory implements Factory<AppExecutors> {
  private static final AppExecutors_Factory INSTANCE = new AppExecutors_Factory();

  @Override
  public AppExecutors get() {
    return new AppExecutors();
  }

  public static Factory<AppExecutors> create() {
    return INSTANCE;
  }
}
