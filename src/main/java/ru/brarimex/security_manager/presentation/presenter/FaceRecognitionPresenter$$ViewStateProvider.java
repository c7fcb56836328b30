/*
 * Returns a new FaceRecognitionView$$State to the MVP library on every getViewState call; nothing
 * is cached, so each call yields a separate view state object.
 */
package ru.brarimex.security_manager.presentation.presenter;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import ru.brarimex.security_manager.presentation.view.FaceRecognitionView$$State;

public class FaceRecognitionPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new FaceRecognitionView$$State();
    }
}
