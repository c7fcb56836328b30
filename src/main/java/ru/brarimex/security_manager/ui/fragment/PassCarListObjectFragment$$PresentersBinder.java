/*
 * Tells Moxy which presenter field PassCarListObjectFragment has and how to fill it.
 * getPresenterFields returns a one-entry list whose binder names the field mCarPresenter and marks
 * it LOCAL with a null tag. When asked, it creates a fresh CarRegisterPresenter through
 * providePresenter, and bind casts the presenter it is given back into the fragment's field.
 */
package ru.brarimex.security_manager.ui.fragment;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

import ru.brarimex.security_manager.presentation.presenter.cars.CarRegisterPresenter;

public class PassCarListObjectFragment$$PresentersBinder extends PresenterBinder<PassCarListObjectFragment> {
    @Override
    public List<PresenterField<PassCarListObjectFragment>> getPresenterFields() {
        List<PresenterField<PassCarListObjectFragment>> presenters = new ArrayList<>();
        // A new list is built on each call, holding one binder per @InjectPresenter field, which
        // here is only mCarPresenter.
        presenters.add(new mCarPresenterBinder());
        return presenters;
    }

    /**
     * Binds the presenter to @InjectPresenter mCarPresenter
     */
    public class mCarPresenterBinder extends PresenterField<PassCarListObjectFragment> {
        public mCarPresenterBinder() {
            super("mCarPresenter", PresenterType.LOCAL, null, CarRegisterPresenter.class);
        }

        @Override
        public void bind(PassCarListObjectFragment target, MvpPresenter presenter) {
            // The cast holds because providePresenter for this field only ever creates a
            // CarRegisterPresenter.
            target.mCarPresenter = (CarRegisterPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PassCarListObjectFragment target) {
            return new CarRegisterPresenter();
        }
    }
}
