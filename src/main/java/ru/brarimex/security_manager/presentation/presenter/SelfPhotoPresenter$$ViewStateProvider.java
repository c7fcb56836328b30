/*
 * Gives Moxy the view state for SelfPhotoPresenter, creating a new SelfPhotoView$$State on every
 * call.
 */
package ru.brarimex.security_manager.presentation.presenter;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import ru.brarimex.security_manager.presentation.view.SelfPhotoView$$State;

public class SelfPhotoPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new SelfPhotoView$$State();
    }
}
