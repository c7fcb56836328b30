/*
 * Supplies the MVP library with the single presenter field of RFIDFragment. getPresenterFields
 * returns one descriptor, marked LOCAL with a null tag, whose providePresenter builds a fresh
 * RFIDPresenter and whose bind stores the presenter in the fragment. The library decides when to
 * call these two methods.
 */
package ru.brarimex.security_manager.ui.fragment;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

import ru.brarimex.security_manager.presentation.presenter.RFIDPresenter;

public class RFIDFragment$$PresentersBinder extends PresenterBinder<RFIDFragment> {

    public class mRFIDPresenterBinder extends PresenterField<RFIDFragment> {
        public mRFIDPresenterBinder() {
            super("mRFIDPresenter", PresenterType.LOCAL, null, RFIDPresenter.class);
        }

        @Override
        public void bind(RFIDFragment target, MvpPresenter presenter) {
            // The cast holds because the descriptor names RFIDPresenter.class and providePresenter
            // only ever builds that type.
            target.mRFIDPresenter = (RFIDPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(RFIDFragment target) {
            return new RFIDPresenter();
        }
    }

    @Override
    public List<PresenterField<RFIDFragment>> getPresenterFields() {
        List<PresenterField<RFIDFragment>> list = new ArrayList<>();
        list.add(new mRFIDPresenterBinder());
        return list;
    }
}
