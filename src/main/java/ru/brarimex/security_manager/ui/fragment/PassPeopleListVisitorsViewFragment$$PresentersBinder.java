/*
 * Describes to the MVP library the one presenter held by PassPeopleListVisitorsViewFragment: a
 * PeopleVisitorsPresenter tagged "mPeopleVisitorsPresenter" with local scope and no presenter ID.
 * getPresenterFields builds a new one-item list on each call. providePresenter creates a new
 * presenter, and bind stores it in the fragment's package-private field.
 */
package ru.brarimex.security_manager.ui.fragment;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

import ru.brarimex.security_manager.presentation.presenter.people.PeopleVisitorsPresenter;

public class PassPeopleListVisitorsViewFragment$$PresentersBinder extends PresenterBinder<PassPeopleListVisitorsViewFragment> {

    public class mPeopleVisitorsPresenterBinder extends PresenterField<PassPeopleListVisitorsViewFragment> {
        public mPeopleVisitorsPresenterBinder() {
            super("mPeopleVisitorsPresenter", PresenterType.LOCAL, null, PeopleVisitorsPresenter.class);
        }

        @Override
        public void bind(PassPeopleListVisitorsViewFragment target, MvpPresenter presenter) {
            // The cast relies on the presenter being of the class named in the constructor,
            // PeopleVisitorsPresenter.
            target.mPeopleVisitorsPresenter = (PeopleVisitorsPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PassPeopleListVisitorsViewFragment target) {
            return new PeopleVisitorsPresenter();
        }
    }


    @Override
    public List<PresenterField<PassPeopleListVisitorsViewFragment>> getPresenterFields() {
        ArrayList<PresenterField<PassPeopleListVisitorsViewFragment>> presenters = new ArrayList<>(1);
        presenters.add(new mPeopleVisitorsPresenterBinder());
        return presenters;
    }

}
