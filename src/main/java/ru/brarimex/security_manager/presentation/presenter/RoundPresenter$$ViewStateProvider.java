/*
 * Gives Moxy the view state for RoundPresenter, building a new RoundView$$State on every
 * getViewState call.
 */
package ru.brarimex.security_manager.presentation.presenter;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import ru.brarimex.security_manager.presentation.view.RoundView$$State;

public class RoundPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new RoundView$$State();
    }
}
