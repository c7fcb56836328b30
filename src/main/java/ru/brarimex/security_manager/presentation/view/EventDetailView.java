/*
 * Declares the calls an event detail screen takes. Only success is marked with SkipStrategy, so
 * unlike the others it is not kept for replay.
 */
package ru.brarimex.security_manager.presentation.view;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import java.util.List;

import ru.brarimex.security_manager.presentation.model.EventType;

public interface EventDetailView extends MvpView {
    @StateStrategyType(SkipStrategy.class)
    void success();

    void showEventTypes(List<EventType> eventTypes);
    void startSave();
    void finishSave();
    void failedSave(String message);
    void hideError();
}
