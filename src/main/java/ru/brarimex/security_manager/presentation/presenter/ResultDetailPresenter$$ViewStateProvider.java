/*
 * Gives the MVP framework a new ResultDetailView$$State on every getViewState call; that object
 * backs the view state of ResultDetailPresenter.
 */
package ru.brarimex.security_manager.presentation.presenter;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.ViewStateProvider;
import com.arellomobile.mvp.viewstate.MvpViewState;

import ru.brarimex.security_manager.presentation.view.ResultDetailView$$State;

/**
 * Provider of new {@code ViewState} instance for presenter.
 */
public class ResultDetailPresenter$$ViewStateProvider extends ViewStateProvider {
	@Override
	public MvpViewState<? extends MvpView> getViewState() {
		return new ResultDetailView$$State();
	}
}
