/*
 * Tells the Moxy library how to supply FaceRecognitionFragment's presenter. getPresenterFields
 * returns one descriptor that registers "mFaceRecognitionPresenter" as a LOCAL presenter with no
 * tag. providePresenter creates a new FaceRecognitionPresenter when asked, and bind casts the
 * presenter and stores it in the fragment's field.
 */
package ru.brarimex.security_manager.ui.fragment;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

import ru.brarimex.security_manager.presentation.presenter.FaceRecognitionPresenter;

// Generated code from Moxy. Do not modify!
public class FaceRecognitionFragment$$PresentersBinder extends PresenterBinder<FaceRecognitionFragment> {
    @Override
    public List<PresenterField<FaceRecognitionFragment>> getPresenterFields() {
        List<PresenterField<FaceRecognitionFragment>> presenters = new ArrayList<>();
        presenters.add(new mFaceRecognitionPresenterBinder());
        return presenters;
    }


    public class mFaceRecognitionPresenterBinder extends PresenterField<FaceRecognitionFragment> {
        public mFaceRecognitionPresenterBinder() {
            super(
                    "mFaceRecognitionPresenter",
                    PresenterType.LOCAL,
                    null,
                    FaceRecognitionPresenter.class);
        }

        @Override
        public void bind(FaceRecognitionFragment target, MvpPresenter presenter) {
            // The field is written directly, so FaceRecognitionFragment.mFaceRecognitionPresenter
            // must keep this name and stay reachable from this package.
            target.mFaceRecognitionPresenter = (FaceRecognitionPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(FaceRecognitionFragment delegated) {
            return new FaceRecognitionPresenter();
        }
    }


}
