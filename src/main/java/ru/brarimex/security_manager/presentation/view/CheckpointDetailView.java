/*
 * Lists the save-related calls a checkpoint detail screen accepts. Only success opts out of
 * replay, and the unannotated methods fall back to the view state's append-every-call default.
 */
package ru.brarimex.security_manager.presentation.view;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

public interface CheckpointDetailView extends MvpView {

    @StateStrategyType(SkipStrategy.class)
    void success();

    void startSave();

    void finishSave();

    void failedSave(String message);

    void showFormError();

    void hideFormError();

    void hideError();
}
