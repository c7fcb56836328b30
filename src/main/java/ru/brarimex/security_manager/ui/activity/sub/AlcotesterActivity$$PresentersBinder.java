/*
 * Tells the MVP library how to fill AlcotesterActivity's presenter field, creating an
 * AlcotesterPresenter on request and storing the instance it is handed into mAlcotesterPresenter.
 */
package ru.brarimex.security_manager.ui.activity.sub;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

import ru.brarimex.security_manager.presentation.presenter.AlcotesterPresenter;

public class AlcotesterActivity$$PresentersBinder extends PresenterBinder<AlcotesterActivity> {
    @Override
    public List<PresenterField<AlcotesterActivity>> getPresenterFields() {
        // Holds one descriptor, for the activity's single injected presenter field.
        List<PresenterField<AlcotesterActivity>> presenters = new ArrayList<>();
        presenters.add(new mAlcotesterPresenterBinder());
        return presenters;
    }

    public class mAlcotesterPresenterBinder extends PresenterField<AlcotesterActivity> {
        public mAlcotesterPresenterBinder() {
            // Field name, LOCAL type, null tag and presenter class together describe the field to
            // the library.
            super("mAlcotesterPresenter", PresenterType.LOCAL, null, AlcotesterPresenter.class);
        }

        @Override
        public void bind(AlcotesterActivity target, MvpPresenter presenter) {
            // The cast is sound because providePresenter creates only AlcotesterPresenter
            // instances.
            target.mAlcotesterPresenter = (AlcotesterPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(AlcotesterActivity delegated) {
            // The activity argument is not used; each call returns a fresh presenter.
            return new AlcotesterPresenter();
        }
    }
}
