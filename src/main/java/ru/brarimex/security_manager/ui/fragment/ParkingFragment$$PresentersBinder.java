/*
 * Registers the single presenter of ParkingFragment with the MVP library. The one descriptor
 * returned by getPresenterFields lets the library build a ParkingPlacePresenter through
 * providePresenter. It then stores that presenter in the fragment's mParkingPlacePresenter through
 * bind, which is why that field is package-visible.
 */
package ru.brarimex.security_manager.ui.fragment;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

import ru.brarimex.security_manager.presentation.presenter.ParkingPlacePresenter;

public class ParkingFragment$$PresentersBinder extends PresenterBinder<ParkingFragment> {
    @Override
    public List<PresenterField<ParkingFragment>> getPresenterFields() {
        List<PresenterField<ParkingFragment>> presenters = new ArrayList<PresenterField<ParkingFragment>>(1);
        presenters.add(new mParkingPlacePresenterBinder());
        return presenters;
    }



    public class mParkingPlacePresenterBinder extends PresenterField<ParkingFragment> {
        public mParkingPlacePresenterBinder() {
            // Gives the field name, the LOCAL type, no tag and the presenter class; the library
            // uses these to identify this presenter.
            super(
                        "mParkingPlacePresenter",
                        PresenterType.LOCAL,
                        null,
                    ParkingPlacePresenter.class
            );
            
        }

        @Override
        public void bind(ParkingFragment target, MvpPresenter presenter) {
            // The cast holds when the presenter came from providePresenter below, which builds
            // only ParkingPlacePresenter.
            target.mParkingPlacePresenter = (ParkingPlacePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ParkingFragment target) {
            // Returns a fresh presenter on each call; the target fragment is not consulted.
            return new ParkingPlacePresenter();
        }

        
    }
}
