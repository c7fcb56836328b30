/*
 * Hands Moxy a new CarView$$State on each getViewState call, as the view-state type for
 * CarPresenter.
 */
package ru.brarimex.security_manager.presentation.presenter.cars;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import ru.brarimex.security_manager.presentation.view.cars.CarView$$State;

public class CarPresenter$$ViewStateProvider extends ViewStateProvider {

    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        return new CarView$$State();
    }
}
