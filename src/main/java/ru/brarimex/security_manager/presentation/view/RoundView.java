/*
 * Defines the round-list screen. The interface-level AddToEndSingleStrategy governs the loading
 * methods, while addRounds overrides it with AddToEndStrategy so every batch of templates is kept
 * for replay.
 */
package ru.brarimex.security_manager.presentation.view;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import java.util.List;

import ru.brarimex.security_manager.presentation.model.RoundTemplate;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface RoundView extends MvpView {
    void startLoading();
    void finishLoading();
    void failedLoading(String message);

    @StateStrategyType(AddToEndStrategy.class)
    void addRounds(List<RoundTemplate> roundTemplates);
}
