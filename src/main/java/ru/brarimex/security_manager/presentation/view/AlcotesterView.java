package ru.brarimex.security_manager.presentation.view;

import com.arellomobile.mvp.MvpView;
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy;
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType;

import java.util.List;

import ru.brarimex.security_manager.presentation.model.Alcotest;

/**
 * View - интерфейс, перечисливший то, что мы можем сделать с ответом сервера по показаниям алкотестеров
 */
@StateStrategyType(AddToEndSingleStrategy.class)
public interface AlcotesterView extends MvpView {
    //Показать спиннер загрузки
    void startLoading();
    //Убрать спиннер загрузки
    void finishLoading();
    //Загрузить данные объекта в адаптер списка
    void loadList(List<Alcotest> alcoTests);
    //Показать ошибку
    void failedLoading(String message);
}
