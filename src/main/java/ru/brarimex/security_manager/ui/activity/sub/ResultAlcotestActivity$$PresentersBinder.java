package ru.brarimex.security_manager.ui.activity.sub;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

import ru.brarimex.security_manager.presentation.presenter.AlcotesterPresenter;

public class ResultAlcotestActivity$$PresentersBinder extends PresenterBinder<ResultAlcotestActivity> {
    @Override
    public List<PresenterField<ResultAlcotestActivity>> getPresenterFields() {
        List<PresenterField<ResultAlcotestActivity>> presenters = new ArrayList<>();
        presenters.add(new mAlcotesterPresenterBinder());
        return presenters;
    }

    public class mAlcotesterPresenterBinder extends PresenterField<ResultAlcotestActivity> {
        public mAlcotesterPresenterBinder() {
            super("mAlcotesterPresenter", PresenterType.LOCAL, null, AlcotesterPresenter.class);
        }

        @Override
        public void bind(ResultAlcotestActivity target, MvpPresenter presenter) {
            target.mAlcotesterPresenter = (AlcotesterPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ResultAlcotestActivity delegated) {
            return new AlcotesterPresenter();
        }
    }
}
