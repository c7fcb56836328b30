/*
 * Tells the Moxy library how to supply CheckpointFragment's presenter. getPresenterFields returns
 * one field descriptor. It registers the field name "mCheckpointPresenter" as a LOCAL presenter
 * with no tag, creates a new CheckpointPresenter in providePresenter when one is needed, and
 * stores it in the fragment through bind.
 */
package ru.brarimex.security_manager.ui.fragment;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

import ru.brarimex.security_manager.presentation.presenter.CheckpointPresenter;

// Generated code from Moxy. Do not modify!
public class CheckpointFragment$$PresentersBinder extends PresenterBinder<CheckpointFragment> {
    @Override
    public List<PresenterField<CheckpointFragment>> getPresenterFields() {
        List<PresenterField<CheckpointFragment>> presenters = new ArrayList<>();
        presenters.add(new mCheckpointPresenterBinder());
        return presenters;
    }


    public class mCheckpointPresenterBinder extends PresenterField<CheckpointFragment> {
        public mCheckpointPresenterBinder() {
            super(
                    "mCheckpointPresenter",
                    PresenterType.LOCAL,
                    null,
                    CheckpointPresenter.class);
        }

        @Override
        public void bind(CheckpointFragment target, MvpPresenter presenter) {
            // This assigns the field directly by name, so CheckpointFragment.mCheckpointPresenter
            // must stay non-private, keep this name and stay in this package.
            target.mCheckpointPresenter = (CheckpointPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(CheckpointFragment delegated) {
            return new CheckpointPresenter();
        }
    }


}
