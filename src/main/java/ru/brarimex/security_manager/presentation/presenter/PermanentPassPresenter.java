/*
 * Fetches the permanent passes for the user's object ID when asked and shows them. The view gets
 * startLoading first and finishLoading on both success and failure.
 */
package ru.brarimex.security_manager.presentation.presenter;

import javax.inject.Inject;

import ru.brarimex.security_manager.app.SecurityManagerService;
import ru.brarimex.security_manager.presentation.view.PermanentPassView;
import ru.brarimex.security_manager.util.NoConnectivityException;
import ru.brarimex.security_manager.util.UserUtil;
import ru.brarimex.security_manager.util.Utils;

public class PermanentPassPresenter extends BasePresenter<PermanentPassView> {
    @Inject
    SecurityManagerService mSecurityManagerService;

    /**
     * This class has no constructor that injects, so mSecurityManagerService must already be set
     * by whoever builds the presenter before this runs.
     */
    public void loadPermanentPass() {
        getViewState().startLoading();
        unsubscribeOnDestroy(mSecurityManagerService.getPermanentPeoplePass(UserUtil.getUserObjectID())
                .compose(Utils.applySchedulers())
                .subscribe(list -> {
                    // The list reaches the view before finishLoading, the reverse of the object
                    // selection screen's order.
                    getViewState().addPermanentPass(list);
                    getViewState().finishLoading();
                }, e -> {
                    e.printStackTrace();
                    getViewState().finishLoading();
                    // Errors use the same two messages as the object list: "no internet
                    // connection" for NoConnectivityException and "unknown error" for anything
                    // else.
                    if (e instanceof NoConnectivityException)
                        getViewState().failedLoading("Отсутствует интернет-соединение");
                    else getViewState().failedLoading("Неизвестная ошибка");
                }));
    }
}
