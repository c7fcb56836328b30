/*
 * View contract with two results. success uses the type-level AddToEndSingleStrategy, so a new
 * view gets only the latest ObjectInfo.
 */
package ru.brarimex.security_manager.presentation.view;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import ru.brarimex.security_manager.presentation.model.ObjectInfo;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface ObjectInfoView extends MvpView {
    void success(ObjectInfo objectInfo);

    /**
     * An error is shown once and is not replayed after reattachment.
     */
    @StateStrategyType(OneExecutionStateStrategy.class)
    void failed(String message);
}
