/*
 * Tells the MVP library how to fill CheckpointDetailActivity's presenter field, building a
 * CheckpointDetailPresenter when asked and assigning the instance it is handed to
 * mCheckpointDetailPresenter.
 */
package ru.brarimex.security_manager.ui.activity.sub;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

import ru.brarimex.security_manager.presentation.presenter.CheckpointDetailPresenter;

public class CheckpointDetailActivity$$PresentersBinder extends PresenterBinder<CheckpointDetailActivity> {
    @Override
    public List<PresenterField<CheckpointDetailActivity>> getPresenterFields() {
        // Capacity one matches the single injected presenter field of the activity.
        List<PresenterField<CheckpointDetailActivity>> presenters = new ArrayList<>(1);
        //noinspection unchecked
        presenters.add(new mCheckpointDetailPresenterBinder());
        return presenters;
    }


    public class mCheckpointDetailPresenterBinder extends PresenterField<CheckpointDetailActivity> {
        public mCheckpointDetailPresenterBinder() {
            // The field name, LOCAL type, null tag and presenter class are what the library is
            // given to describe this field.
            super("mCheckpointDetailPresenter", PresenterType.LOCAL, null, CheckpointDetailPresenter.class);
        }

        @Override
        public void bind(CheckpointDetailActivity target, MvpPresenter presenter) {
            // The cast holds because providePresenter creates only CheckpointDetailPresenter
            // instances; the field's package access lets this class set it.
            target.mCheckpointDetailPresenter = (CheckpointDetailPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CheckpointDetailActivity target) {
            // A new presenter on every call; the activity argument is not read.
            return new CheckpointDetailPresenter();
        }
    }
}
