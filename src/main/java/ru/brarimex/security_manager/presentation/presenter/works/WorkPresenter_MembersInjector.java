/*
 * Sets WorkPresenter's SecurityManagerService field from a Dagger Provider held since
 * construction. Both injectMembers and the static helper call get() only at injection time, so
 * which service instance arrives depends on how that binding is scoped.
 */
package ru.brarimex.security_manager.presentation.presenter.works;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.brarimex.security_manager.app.SecurityManagerService;

public final class WorkPresenter_MembersInjector implements MembersInjector<WorkPresenter> {
    private final Provider<SecurityManagerService> mSecurityManagerServiceProvider;

    public WorkPresenter_MembersInjector(Provider<SecurityManagerService> mSecurityManagerServiceProvider) {
        this.mSecurityManagerServiceProvider = mSecurityManagerServiceProvider;
    }

    public static MembersInjector<WorkPresenter> create(Provider<SecurityManagerService> mSecurityManagerServiceProvider) {
        return new WorkPresenter_MembersInjector(mSecurityManagerServiceProvider);
    }

    @Override
    public void injectMembers(WorkPresenter instance) {
        // A null target gets an explicit NullPointerException with a message, while the static
        // helper below has no such check.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.mSecurityManagerService = this.mSecurityManagerServiceProvider.get();
        }
    }

    public static void injectMSecurityManagerService(WorkPresenter instance, Provider<SecurityManagerService> mSecurityManagerServiceProvider) {
        instance.mSecurityManagerService = mSecurityManagerServiceProvider.get();
    }
}
