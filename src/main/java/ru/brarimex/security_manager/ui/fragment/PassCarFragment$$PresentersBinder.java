/*
 * Describes PassCarFragment's one presenter, mCarPresenter, to the MVP library. The library reads
 * the list from getPresenterFields, obtains a CarTypesPresenter from providePresenter and assigns
 * it back to the fragment in bind. The string passed to super is that field's name.
 */
package ru.brarimex.security_manager.ui.fragment;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

import ru.brarimex.security_manager.presentation.presenter.cars.CarTypesPresenter;

public class PassCarFragment$$PresentersBinder extends PresenterBinder<PassCarFragment> {
    @Override
    public List<PresenterField<PassCarFragment>> getPresenterFields() {
        List<PresenterField<PassCarFragment>> presenters = new ArrayList<PresenterField<PassCarFragment>>(1);
        presenters.add(new mCarPresenterBinder());
        return presenters;
    }



    public class mCarPresenterBinder extends PresenterField<PassCarFragment> {
        public mCarPresenterBinder() {
            super(
                        "mCarPresenter",
                        PresenterType.LOCAL,
                        null,
                    CarTypesPresenter.class
            );
            
        }

        @Override
        public void bind(PassCarFragment target, MvpPresenter presenter) {
            // The cast is sound when the presenter came from providePresenter, which builds only
            // CarTypesPresenter.
            target.mCarPresenter = (CarTypesPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PassCarFragment target) {
            return new CarTypesPresenter();
        }

        
    }
}
