/*
 * Lists the calls a dialog-list screen accepts. The interface default keeps only the latest
 * failedLoading for replay, while addDialogs and openDialog override it so that every call is
 * replayed in order.
 */
package ru.brarimex.security_manager.presentation.view;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import java.util.List;

import ru.brarimex.security_manager.presentation.model.chat.Dialog;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface ChatDialogsView extends MvpView {
    //Отображение диалогов
    @StateStrategyType(AddToEndStrategy.class)
    void addDialogs(List<Dialog> dialogs);
    //Сообщение об ошибке
    void failedLoading(String message);
    //Отображение диалога
    @StateStrategyType(AddToEndStrategy.class)
    void openDialog(Dialog dialog);
}
