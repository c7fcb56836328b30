/*
 * Builds an UpdateCheckpointResultPresenter with its no-argument constructor and then runs the
 * members injector on it. Because the constructor already injects through the app component, the
 * three fields are assigned twice, and the injector's values are the ones kept.
 */
package ru.brarimex.security_manager.presentation.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class UpdateCheckpointResultPresenter_Factory implements Factory<UpdateCheckpointResultPresenter> {
  private final MembersInjector<UpdateCheckpointResultPresenter> updateCheckpointResultPresenterMembersInjector;

  public UpdateCheckpointResultPresenter_Factory(
      MembersInjector<UpdateCheckpointResultPresenter> updateCheckpointResultPresenterMembersInjector) {
    this.updateCheckpointResultPresenterMembersInjector = updateCheckpointResultPresenterMembersInjector;
  }

  @Override
  public UpdateCheckpointResultPresenter get() {
    // injectMembers rejects null, but the instance passed here is always newly created.
    return MembersInjectors.injectMembers(
        updateCheckpointResultPresenterMembersInjector, new UpdateCheckpointResultPresenter());
  }

  public static Factory<UpdateCheckpointResultPresenter> create(
      MembersInjector<UpdateCheckpointResultPresenter> updateCheckpointResultPresenterMembersInjector) {
    return new UpdateCheckpointResultPresenter_Factory(updateCheckpointResultPresenterMembersInjector);
  }
}
