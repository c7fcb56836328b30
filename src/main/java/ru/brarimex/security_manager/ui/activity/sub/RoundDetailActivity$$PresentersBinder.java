/*
 * Supplies the MVP library with the one presenter field of RoundDetailActivity. getPresenterFields
 * returns a single field binder. That binder registers the field name "mRoundDetailPresenter",
 * LOCAL scope, no tag and the RoundDetailPresenter class. Its providePresenter makes a new
 * presenter, and bind writes the presenter it is handed into the activity's package-visible field.
 */
package ru.brarimex.security_manager.ui.activity.sub;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

import ru.brarimex.security_manager.presentation.presenter.RoundDetailPresenter;

public class RoundDetailActivity$$PresentersBinder extends PresenterBinder<RoundDetailActivity> {
    @Override
    public List<PresenterField<RoundDetailActivity>> getPresenterFields() {
        List<PresenterField<RoundDetailActivity>> presenters = new ArrayList<>();
        // The list has exactly one entry because the activity declares one @InjectPresenter field.
        presenters.add(new mRoundDetailPresenterBinder());
        return presenters;
    }


    public class mRoundDetailPresenterBinder extends PresenterField<RoundDetailActivity> {
        public mRoundDetailPresenterBinder() {
            super("mRoundDetailPresenter", PresenterType.LOCAL, null, RoundDetailPresenter.class);
        }

        @Override
        public void bind(RoundDetailActivity target, MvpPresenter presenter) {
            // The cast holds because this field is registered with the RoundDetailPresenter class,
            // which is also what providePresenter creates.
            target.mRoundDetailPresenter = (RoundDetailPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(RoundDetailActivity delegated) {
            return new RoundDetailPresenter();
        }
    }

}
