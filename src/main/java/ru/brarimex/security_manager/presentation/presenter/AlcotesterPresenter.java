/*
 * Loads and submits alcotest records through the injected service for the current user's object
 * slug. Each request is bracketed by startLoading and then either finishLoading or failedLoading
 * on the view, and each subscription is registered with unsubscribeOnDestroy.
 */
package ru.brarimex.security_manager.presentation.presenter;

import com.arellomobile.mvp.InjectViewState;

import javax.inject.Inject;

import ru.brarimex.security_manager.app.SecurityManagerApp;
import ru.brarimex.security_manager.app.SecurityManagerService;
import ru.brarimex.security_manager.presentation.model.Alcotest;
import ru.brarimex.security_manager.presentation.view.AlcotesterView;
import ru.brarimex.security_manager.util.UserUtil;
import ru.brarimex.security_manager.util.Utils;

@InjectViewState
public class AlcotesterPresenter extends BasePresenter<AlcotesterView> {
    @Inject
    SecurityManagerService mSecurityManagerService;

    /**
     * Injection must happen here, before any request, because both methods call
     * mSecurityManagerService.
     */
    public AlcotesterPresenter() {
        SecurityManagerApp.getAppComponent().inject(this);
    }

    public void getAlcotestsData(String dateFrom, String dateTo) {
        getViewState().startLoading();
        unsubscribeOnDestroy(mSecurityManagerService.getAlcotests(UserUtil.getUserObjectSlug(), dateFrom, dateTo)
                .compose(Utils.applySchedulers())
                .subscribe(alcotests -> {
                    // The list is delivered before finishLoading, so the view already has data
                    // when its loading state ends.
                    getViewState().loadList(alcotests);
                    getViewState().finishLoading();
                }, e -> getViewState().failedLoading("Не удалось получить данные алкотестирования")));
    }

    public void sendAlcotesterData(Alcotest alcotest) {
        getViewState().startLoading();
        unsubscribeOnDestroy(mSecurityManagerService.addAlcotest(UserUtil.getUserObjectSlug(), alcotest)
                .compose(Utils.applySchedulers())
                .subscribe(alcotest1 -> {
                    // The returned alcotest1 is discarded; success only ends the loading state and
                    // does not reload the list.
                    getViewState().finishLoading();
                }, e -> getViewState().failedLoading("Проба не отправлена")));
    }
}
