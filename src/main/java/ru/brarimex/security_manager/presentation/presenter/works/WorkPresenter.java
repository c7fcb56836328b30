package ru.brarimex.security_manager.presentation.presenter.works;

import java.util.Date;

import javax.inject.Inject;

import ru.brarimex.security_manager.app.SecurityManagerApp;
import ru.brarimex.security_manager.app.SecurityManagerService;
import ru.brarimex.security_manager.presentation.model.WorkPass;
import ru.brarimex.security_manager.presentation.presenter.BasePresenter;
import ru.brarimex.security_manager.presentation.view.works.WorkView;
import ru.brarimex.security_manager.util.NoConnectivityException;
import ru.brarimex.security_manager.util.UserUtil;
import ru.brarimex.security_manager.util.Utils;

/**
 * Presenter - экрана отображения списка точек патрулирования сотрудника
 */
public class WorkPresenter extends BasePresenter<WorkView> {

    @Inject
    SecurityManagerService mSecurityManagerService;

    public WorkPresenter() {
        // Injection has to come before loadPass, because loadPass reads mSecurityManagerService;
        // without it that call would throw NullPointerException.
        SecurityManagerApp.getAppComponent().inject(this);
        loadPass();
    }

    /**
     * Загрузка списка точек патрулирования
     */
    public void loadPass() {
        // The spinner starts before the request, so the finishLoading in either callback always
        // follows a matching startLoading.
        getViewState().startLoading();
        //Идем на сервер за списком точек патрулирования конкретного сотрудника
        unsubscribeOnDestroy(mSecurityManagerService
                .getPassWork(UserUtil.getUserObjectSlug())
                //Подключаем к потоку операций вынесение операций в дополнительный поток и отображение результатов в главном потоке
                .compose(Utils.applySchedulers())
                .subscribe(works -> {
                    //При получении результата заполняем время начала и окончания текущей датой для записей без даты начала
                    for (int i = 0; i < works.size(); i++) {
                        // Only records with a null formatted begin date get both begin and end set
                        // to the current time; records that already have a date keep the server
                        // values.
                        if (works.get(i).getDateBeginFormatted() == null) {
                            works.get(i).setDateBegin(new Date());
                            works.get(i).setDateEnd(new Date());
                        }
                    }
                    //Передаем в вид информацию для отображения
                    getViewState().addWork(works);
                    getViewState().finishLoading();
                },
                        error -> {
                            error.printStackTrace();
                            // finishLoading comes before failedLoading in every error case, so the
                            // spinner is hidden whatever the error type.
                            getViewState().finishLoading();
                            // Only NoConnectivityException gets the connection message; every
                            // other error shows the generic one.
                            if (error instanceof NoConnectivityException) {
                                getViewState().failedLoading("Отсутствует интернет-соединение");
                            } else {
                                getViewState().failedLoading("Неизвестная ошибка");
                            }

                        }));
    }

    //Скрыть сообщение об ошибке
    public void onErrorCancel() {
        getViewState().hideError();
    }
}
