/*
 * Tells the MVP framework how to supply MainActivity's single presenter field. getPresenterFields
 * returns one descriptor, which creates a new local LogoutPresenter in providePresenter and stores
 * it into the activity's package-visible logoutPresenter field in bind.
 */
package ru.brarimex.security_manager.ui.activity;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

import ru.brarimex.security_manager.presentation.presenter.LogoutPresenter;

public class MainActivity$$PresentersBinder extends PresenterBinder<MainActivity> {
    @Override
    public List<PresenterField<MainActivity>> getPresenterFields() {
        List<PresenterField<MainActivity>> presenters = new ArrayList<>(1);
        //noinspection unchecked
        presenters.add(new logoutPresenterBinder());
        return presenters;
    }


    public class logoutPresenterBinder extends PresenterField<MainActivity> {
        public logoutPresenterBinder() {
            // Passes the tag "logoutPresenter", LOCAL scope and a null presenter id, together with
            // the LogoutPresenter class.
            super("logoutPresenter", PresenterType.LOCAL, null, LogoutPresenter.class);
        }

        @Override
        public void bind(MainActivity target, MvpPresenter presenter) {
            // The cast holds because providePresenter only ever returns a LogoutPresenter for this
            // field.
            target.logoutPresenter = (LogoutPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(MainActivity target) {
            return new LogoutPresenter();
        }
    }
}
