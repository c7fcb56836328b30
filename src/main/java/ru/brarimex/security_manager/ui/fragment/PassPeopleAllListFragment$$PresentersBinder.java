/*
 * Describes to the MVP library the one presenter this fragment holds: a PeoplePresenter under the
 * tag "mPeoplePresenter" with local scope and no presenter ID. The library reads that description
 * from getPresenterFields, gets a new instance from providePresenter and passes it to bind, which
 * writes the fragment's package-private field.
 */
package ru.brarimex.security_manager.ui.fragment;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

import ru.brarimex.security_manager.presentation.presenter.people.PeoplePresenter;

public class PassPeopleAllListFragment$$PresentersBinder extends PresenterBinder<PassPeopleAllListFragment> {

    public class mPeoplePresenterBinder extends PresenterField<PassPeopleAllListFragment> {
        public mPeoplePresenterBinder() {
            super("mPeoplePresenter", PresenterType.LOCAL, null, PeoplePresenter.class);
        }

        @Override
        public void bind(PassPeopleAllListFragment target, MvpPresenter presenter) {
            // The cast relies on the presenter being of the class named in the constructor,
            // PeoplePresenter.
            target.mPeoplePresenter = (PeoplePresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PassPeopleAllListFragment target) {
            return new PeoplePresenter();
        }
    }


    @Override
    public List<PresenterField<PassPeopleAllListFragment>> getPresenterFields() {
        ArrayList<PresenterField<PassPeopleAllListFragment>> presenters = new ArrayList<>(1);
        presenters.add(new mPeoplePresenterBinder());
        return presenters;
    }

}
