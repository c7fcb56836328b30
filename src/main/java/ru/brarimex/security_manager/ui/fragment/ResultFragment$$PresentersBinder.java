/*
 * Supplies the MVP library with the single presenter field of ResultFragment. getPresenterFields
 * returns one LOCAL descriptor with a null tag, whose providePresenter creates a new
 * HistoryPresenter and whose bind writes it into the fragment's mHistoryPresenter. The library's
 * delegate calls these methods.
 */
package ru.brarimex.security_manager.ui.fragment;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

import ru.brarimex.security_manager.presentation.presenter.HistoryPresenter;

public class ResultFragment$$PresentersBinder extends PresenterBinder<ResultFragment> {

    public class mHistoryPresenterBinder extends PresenterField<ResultFragment> {
        public mHistoryPresenterBinder() {
            super("mHistoryPresenter", PresenterType.LOCAL, null, HistoryPresenter.class);
        }

        @Override
        public void bind(ResultFragment target, MvpPresenter presenter) {
            // The cast holds because providePresenter only returns HistoryPresenter.
            target.mHistoryPresenter = (HistoryPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ResultFragment target) {
            return new HistoryPresenter();
        }
    }

    @Override
    public List<PresenterField<ResultFragment>> getPresenterFields() {
        List<PresenterField<ResultFragment>> list = new ArrayList<>();
        list.add(new mHistoryPresenterBinder());
        return list;
    }
}
