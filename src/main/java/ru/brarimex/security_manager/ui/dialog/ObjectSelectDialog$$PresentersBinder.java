package ru.brarimex.security_manager.ui.dialog;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

import ru.brarimex.security_manager.presentation.presenter.ObjectSelectPresenter;

public class ObjectSelectDialog$$PresentersBinder extends PresenterBinder<ObjectSelectDialog> {
    @Override
    public List<PresenterField<ObjectSelectDialog>> getPresenterFields() {
        List<PresenterField<ObjectSelectDialog>> presenters = new ArrayList<>(1);
        //noinspection unchecked
        presenters.add(new mObjectSelectPresenterBinder());
        return presenters;
    }


    public class mObjectSelectPresenterBinder extends PresenterField<ObjectSelectDialog> {
        public mObjectSelectPresenterBinder() {
            super("mObjectSelectPresenter", PresenterType.LOCAL, null, ObjectSelectPresenter.class);
        }

        @Override
        public void bind(ObjectSelectDialog target, MvpPresenter presenter) {
            target.mObjectSelectPresenter = (ObjectSelectPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ObjectSelectDialog target) {
            return new ObjectSelectPresenter();
        }
    }
}
