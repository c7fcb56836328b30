package ru.brarimex.security_manager.ui.activity.sub;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

import ru.brarimex.security_manager.presentation.presenter.HealthTestPresenter;

public class HealthTestActivity$$PresentersBinder extends PresenterBinder<HealthTestActivity> {
    @Override
    public List<PresenterField<HealthTestActivity>> getPresenterFields() {
        List<PresenterField<HealthTestActivity>> presenters = new ArrayList<>();
        presenters.add(new mHealthTestPresenterBinder());
        return presenters;
    }

    public class mHealthTestPresenterBinder extends PresenterField<HealthTestActivity> {
        public mHealthTestPresenterBinder() {
            super("mHealthTestPresenter", PresenterType.LOCAL, null, HealthTestPresenter.class);
        }

        @Override
        public void bind(HealthTestActivity target, MvpPresenter presenter) {
            target.mHealthTestPresenter = (HealthTestPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(HealthTestActivity delegated) {
            return new HealthTestPresenter();
        }
    }
}
