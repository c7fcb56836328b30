/*
 * Hands Moxy a new ObjectSelectView$$State whenever the object selection presenter needs a view
 * state, so commands to the view pass through that state.
 */
package ru.brarimex.security_manager.presentation.presenter;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import ru.brarimex.security_manager.presentation.view.ObjectSelectView$$State;

public class ObjectSelectPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new ObjectSelectView$$State();
    }
}
