/*
 * Declares what a chat message screen can be told. Its default strategy keeps only the latest call
 * of each error method for replay. readingMessages and saveCurrentUser override it to keep every
 * call, so a recreated view receives all message batches and user saves in their original order.
 */
package ru.brarimex.security_manager.presentation.view;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import java.util.List;

import ru.brarimex.security_manager.presentation.model.chat.Message;
import ru.brarimex.security_manager.presentation.model.chat.User;

@StateStrategyType(AddToEndSingleStrategy.class)
public interface ChatMessagesView extends MvpView {

    //Прочитанные сообщения
    @StateStrategyType(AddToEndStrategy.class)
    void readingMessages(List<Message> messages);

    //Обработка ошибок загрузки сообщений
    void failedLoading(String message);

    //Сохранение текущего пользователя
    @StateStrategyType(AddToEndStrategy.class)
    void saveCurrentUser(User currentUser);

    //Обработка ошибок отправки сообщений
    void failedSending(String message);
}
