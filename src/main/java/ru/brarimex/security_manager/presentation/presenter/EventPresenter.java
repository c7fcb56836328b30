/*
 * Loads the events of the currently selected object for one calendar day and reports loading
 * progress, the result or a failure message to the view state. The constructor has the app
 * component fill the injected fields, so they are set before any load call.
 */
package ru.brarimex.security_manager.presentation.presenter;

import com.arellomobile.mvp.InjectViewState;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.inject.Inject;

import ru.brarimex.security_manager.app.SecurityManagerApp;
import ru.brarimex.security_manager.app.SecurityManagerService;
import ru.brarimex.security_manager.presentation.view.EventView;
import ru.brarimex.security_manager.repository.EventRepository;
import ru.brarimex.security_manager.util.NoConnectivityException;
import ru.brarimex.security_manager.util.UserUtil;
import ru.brarimex.security_manager.util.Utils;

@InjectViewState
public class EventPresenter extends BasePresenter<EventView> {

    @Inject
    SecurityManagerService mSecurityManagerService;
    @Inject
    EventRepository mEventRepository;

    public EventPresenter() {
        SecurityManagerApp.getAppComponent().inject(this);
    }

    /**
     * The date is formatted as a two-digit day, two-digit month and four-digit year, separated by
     * dots, in the default locale. The object is the slug read from UserUtil at call time,
     * schedulers come from Utils, and the subscription is disposed when the presenter is
     * destroyed.
     */
    public void loadEvents(Date date) {
        getViewState().startLoading();
        unsubscribeOnDestroy(mSecurityManagerService.getEvents(UserUtil.getUserObjectSlug(),
                new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault()).format(date))
                .compose(Utils.applySchedulers())
                .subscribe(events -> {
                    getViewState().finishLoading();
                    getViewState().addEvents(events);
                }, e -> {
                    e.printStackTrace();
                    getViewState().finishLoading();
                    if (e instanceof NoConnectivityException) {
                        getViewState().failedLoading("Отсутствует интернет-соединение");
                    } else {
                        getViewState().failedLoading("Ошибка загрузки списка событий");
                    }
                }));
    }
}
