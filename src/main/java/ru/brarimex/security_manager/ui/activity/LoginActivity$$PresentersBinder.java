/*
 * Tells the MVP library how to fill LoginActivity's presenter field: getPresenterFields returns
 * one descriptor, whose providePresenter builds a new LoginPresenter and whose bind casts the
 * instance it receives and stores it in mLoginPresenter.
 */
package ru.brarimex.security_manager.ui.activity;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

import ru.brarimex.security_manager.presentation.presenter.LoginPresenter;

public class LoginActivity$$PresentersBinder extends PresenterBinder<LoginActivity> {
    @Override
    public List<PresenterField<LoginActivity>> getPresenterFields() {
        // The list holds exactly one entry because LoginActivity has one injected presenter field.
        List<PresenterField<LoginActivity>> presenters = new ArrayList<>(1);
        //noinspection unchecked
        presenters.add(new mLoginPresenterBinder());
        return presenters;
    }


    public class mLoginPresenterBinder extends PresenterField<LoginActivity> {
        public mLoginPresenterBinder() {
            // The field name, PresenterType.LOCAL and the null tag describe this presenter to the
            // library, and the class argument tells it which type to expect.
            super("mLoginPresenter", PresenterType.LOCAL, null, LoginPresenter.class);
        }

        @Override
        public void bind(LoginActivity target, MvpPresenter presenter) {
            // The cast holds because providePresenter only ever creates a LoginPresenter; the
            // field has package access, which lets this same-package class assign it directly.
            target.mLoginPresenter = (LoginPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(LoginActivity target) {
            return new LoginPresenter();
        }
    }
}
