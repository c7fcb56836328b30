/*
 * Tells the MVP library how to supply StoreFragment's single presenter. getPresenterFields returns
 * one PresenterField that creates a new StorePresenter and assigns it to the fragment's
 * mStorePresenter field.
 */
package ru.brarimex.security_manager.ui.fragment;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

import ru.brarimex.security_manager.presentation.presenter.StorePresenter;

public class StoreFragment$$PresentersBinder extends PresenterBinder<StoreFragment> {

    @Override
    public List<PresenterField<StoreFragment>> getPresenterFields() {
        ArrayList<PresenterField<StoreFragment>> list = new ArrayList(1);
        list.add(new mStorePresenterBinder());
        return list;
    }

    public class mStorePresenterBinder extends PresenterField<StoreFragment> {
        public mStorePresenterBinder() {
            // The tag string matches the target field name, and LOCAL scope ties the presenter to
            // this fragment instance.
            super("mStorePresenter", PresenterType.LOCAL, null, StorePresenter.class);
        }

        public void bind(StoreFragment target, MvpPresenter presenter) {
            // Works because mStorePresenter is package-private and this binder lives in the same
            // package.
            target.mStorePresenter = (StorePresenter)presenter;
        }

        public MvpPresenter<?> providePresenter(StoreFragment target) {
            return new StorePresenter();
        }
    }
}
