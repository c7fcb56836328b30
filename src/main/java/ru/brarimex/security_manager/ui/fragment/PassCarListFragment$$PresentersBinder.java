/*
 * Registers the fragment's one presenter field with the com.arellomobile.mvp library:
 * getPresenterFields returns a single binder for mCarPresenter, whose providePresenter creates a
 * new CarPresenter and whose bind writes the presenter it is given into that field.
 */
package ru.brarimex.security_manager.ui.fragment;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

import ru.brarimex.security_manager.presentation.presenter.cars.CarPresenter;

public class PassCarListFragment$$PresentersBinder extends PresenterBinder<PassCarListFragment> {
    @Override
    public List<PresenterField<PassCarListFragment>> getPresenterFields() {
        List<PresenterField<PassCarListFragment>> presenters = new ArrayList<>(1);
        presenters.add(new mCarPresenterBinder());
        return presenters;
    }

    public class mCarPresenterBinder extends PresenterField<PassCarListFragment> {
        public mCarPresenterBinder() {
            super("mCarPresenter", PresenterType.LOCAL, null, CarPresenter.class);
        }

        @Override
        public void bind(PassCarListFragment target, MvpPresenter presenter) {
            // The cast assumes the presenter handed in is a CarPresenter, such as the one
            // providePresenter below creates.
            target.mCarPresenter = (CarPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PassCarListFragment passCarListFragment) {
            MvpPresenter<?> presenter = new CarPresenter();
            return presenter;
        }
    }
}
