/*
 * Tells the Moxy library how to supply EventFragment's presenter. getPresenterFields returns one
 * descriptor that names the field "mEventPresenter" as a LOCAL presenter with no tag.
 * providePresenter builds a new EventPresenter when one is needed, and bind writes it into the
 * fragment.
 */
package ru.brarimex.security_manager.ui.fragment;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

import ru.brarimex.security_manager.presentation.presenter.EventPresenter;

// Generated code from Moxy. Do not modify!
public class EventFragment$$PresentersBinder extends PresenterBinder<EventFragment> {
    @Override
    public List<PresenterField<EventFragment>> getPresenterFields() {
        List<PresenterField<EventFragment>> presenters = new ArrayList<>();
        presenters.add(new mEventPresenterBinder());
        return presenters;
    }


    public class mEventPresenterBinder extends PresenterField<EventFragment> {
        public mEventPresenterBinder() {
            super(
                    "mEventPresenter",
                    PresenterType.LOCAL,
                    null,
                    EventPresenter.class);
        }

        @Override
        public void bind(EventFragment target, MvpPresenter presenter) {
            // This writes the field directly, so EventFragment.mEventPresenter must stay
            // non-private, keep this name and stay in this package.
            target.mEventPresenter = (EventPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(EventFragment delegated) {
            return new EventPresenter();
        }
    }


}
