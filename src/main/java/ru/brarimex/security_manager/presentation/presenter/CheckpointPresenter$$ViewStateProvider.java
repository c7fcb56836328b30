/*
 * Returns a new CheckpointView$$State on every call: the Moxy view state that records
 * CheckpointPresenter's commands and replays them to its view.
 */
package ru.brarimex.security_manager.presentation.presenter;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import ru.brarimex.security_manager.presentation.view.CheckpointView$$State;

public class CheckpointPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CheckpointView$$State();
    }
}
