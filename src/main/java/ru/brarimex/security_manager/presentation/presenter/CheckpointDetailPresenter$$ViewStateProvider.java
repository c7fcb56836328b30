/*
 * Returns a new CheckpointDetailView$$State on every call: the Moxy view state through which
 * CheckpointDetailPresenter's getViewState() commands reach its view.
 */
package ru.brarimex.security_manager.presentation.presenter;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import ru.brarimex.security_manager.presentation.view.CheckpointDetailView$$State;

public class CheckpointDetailPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CheckpointDetailView$$State();
    }
}
