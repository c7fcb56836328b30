/*
 * Tells the MVP library how to fill EventDetailActivity's presenter field, making an
 * EventDetailPresenter on request and storing the instance it receives in mEventDetailPresenter.
 */
package ru.brarimex.security_manager.ui.activity.sub;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

import ru.brarimex.security_manager.presentation.presenter.EventDetailPresenter;

public class EventDetailActivity$$PresentersBinder extends PresenterBinder<EventDetailActivity> {
    @Override
    public List<PresenterField<EventDetailActivity>> getPresenterFields() {
        // One entry, for the activity's single injected presenter field.
        List<PresenterField<EventDetailActivity>> presenters = new ArrayList<>(1);
        //noinspection unchecked
        presenters.add(new mEventDetailPresenterBinder());
        return presenters;
    }


    public class mEventDetailPresenterBinder extends PresenterField<EventDetailActivity> {
        public mEventDetailPresenterBinder() {
            // Field name, LOCAL type, null tag and presenter class are the description handed to
            // the library.
            super("mEventDetailPresenter", PresenterType.LOCAL, null, EventDetailPresenter.class);
        }

        @Override
        public void bind(EventDetailActivity target, MvpPresenter presenter) {
            // The cast holds because providePresenter creates only EventDetailPresenter instances;
            // package access lets this class assign the field.
            target.mEventDetailPresenter = (EventDetailPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(EventDetailActivity target) {
            // Each call yields a new presenter; the activity argument is not used.
            return new EventDetailPresenter();
        }
    }
}
