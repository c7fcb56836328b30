/*
 * View contract whose calls (loading start, finish, failure with a message, a Bios list, and
 * completion of a face post) all use AddToEndSingleStrategy, so a reattached view gets only the
 * latest call of each kind.
 */
package ru.brarimex.security_manager.presentation.view;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import java.util.List;

import ru.brarimex.security_manager.presentation.model.bitrix.Bios;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface FaceRecognitionView extends MvpView {
    void startLoading();
    void finishLoading();
    void failedLoading(String message);
    void addBios(List<Bios> bios);
    void finishPostFace();
}
