/*
 * Tells the MVP library which presenters RoundFragment needs and how to create and assign them.
 * getPresenterFields returns one PresenterField for each of the fragment's @InjectPresenter
 * fields. Each of these objects builds a fresh presenter in providePresenter and writes it into
 * the matching fragment field in bind.
 */
package ru.brarimex.security_manager.ui.fragment;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

import ru.brarimex.security_manager.presentation.presenter.HistoryPresenter;
import ru.brarimex.security_manager.presentation.presenter.RoundPresenter;

public class RoundFragment$$PresentersBinder extends PresenterBinder<RoundFragment> {

    @Override
    public List<PresenterField<RoundFragment>> getPresenterFields() {
        // Sized for the two entries added below, one for each presenter field of RoundFragment.
        ArrayList<PresenterField<RoundFragment>> list = new ArrayList(2);
        list.add(new mRoundPresenterBinder());
        list.add(new mHistoryPresenterBinder());
        return list;
    }

    public class mRoundPresenterBinder extends PresenterField<RoundFragment> {
        public mRoundPresenterBinder() {
            // The tag string matches the target field name, and LOCAL scope ties the presenter to
            // this fragment instance.
            super("mRoundPresenter", PresenterType.LOCAL, null, RoundPresenter.class);
        }

        public void bind(RoundFragment target, MvpPresenter presenter) {
            // The cast holds because providePresenter returns a RoundPresenter. The field is
            // package-private in RoundFragment so that this same-package binder can assign it.
            target.mRoundPresenter = (RoundPresenter)presenter;
        }

        public MvpPresenter<?> providePresenter(RoundFragment target) {
            return new RoundPresenter();
        }
    }

    public class mHistoryPresenterBinder extends PresenterField<RoundFragment> {
        public mHistoryPresenterBinder() {
            super("mHistoryPresenter", PresenterType.LOCAL, null, HistoryPresenter.class);
        }

        public void bind(RoundFragment target, MvpPresenter presenter) {
            // Same pattern as above, but assigns the HistoryPresenter used for result sync.
            target.mHistoryPresenter = (HistoryPresenter)presenter;
        }

        public MvpPresenter<?> providePresenter(RoundFragment target) {
            return new HistoryPresenter();
        }
    }
}
