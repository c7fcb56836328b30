/*
 * Loads the visitor register entries for the selected object and hands them to the view, bracketed
 * by startLoading and finishLoading. The constructor has the app component fill the service field
 * before any call.
 */
package ru.brarimex.security_manager.presentation.presenter.people;

import com.arellomobile.mvp.InjectViewState;

import java.util.ArrayList;

import javax.inject.Inject;

import ru.brarimex.security_manager.app.SecurityManagerApp;
import ru.brarimex.security_manager.app.SecurityManagerService;
import ru.brarimex.security_manager.presentation.model.VisitorRegister;
import ru.brarimex.security_manager.presentation.presenter.BasePresenter;
import ru.brarimex.security_manager.presentation.view.people.PeopleVisitorsView;
import ru.brarimex.security_manager.util.NoConnectivityException;
import ru.brarimex.security_manager.util.UserUtil;
import ru.brarimex.security_manager.util.Utils;

@InjectViewState
public class PeopleVisitorsPresenter extends BasePresenter<PeopleVisitorsView> {

    @Inject
    SecurityManagerService mSecurityManagerService;

    public PeopleVisitorsPresenter() {
        SecurityManagerApp.getAppComponent().inject(this);
    }

    public void visitorRegisterPass() {
        getViewState().startLoading();
        unsubscribeOnDestroy(mSecurityManagerService
                .getVisitorRegister(UserUtil.getUserObjectSlug())
                .compose(Utils.applySchedulers())
                .subscribe(visitorRegisters -> {
                    // The result is copied into a new ArrayList before it reaches the view, so the
                    // view state holds that copy rather than the list the service emitted. On this
                    // path the list is added before loading is finished, the reverse of the error
                    // path.
                    getViewState().addVisitorRegisters(new ArrayList<VisitorRegister>(visitorRegisters));
                    getViewState().finishLoading();
                }, throwable -> {
                    // On failure, finishLoading comes before the message. Connectivity loss is
                    // told apart from every other failure.
                    throwable.printStackTrace();
                    getViewState().finishLoading();
                    if (throwable instanceof NoConnectivityException) {
                        getViewState().failedLoading("Отсутствует интернет-соединение");
                    } else {
                        getViewState().failedLoading("Неизвестная ошибка");
                    }
                }));
    }
}
