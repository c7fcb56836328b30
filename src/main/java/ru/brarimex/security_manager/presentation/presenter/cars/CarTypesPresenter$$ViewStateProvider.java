/*
 * Supplies the Moxy view state for CarTypesPresenter by building a CarTypesView$$State whenever
 * getViewState is asked for one.
 */
package ru.brarimex.security_manager.presentation.presenter.cars;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import ru.brarimex.security_manager.presentation.view.cars.CarTypesView$$State;

public class CarTypesPresenter$$ViewStateProvider extends ViewStateProvider {
    @Override
    public MvpViewState<? extends MvpView> getViewState() {
        // Each call builds a new state object; nothing is cached here.
        return new CarTypesView$$State();
    }
}
