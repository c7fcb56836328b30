/*
 * Fetches information about the currently selected object, identified by the slug stored in
 * UserUtil, and passes either the result or an error message to the view state. Unlike the other
 * loaders, it signals no loading start or finish, only success or failed.
 */
package ru.brarimex.security_manager.presentation.presenter;

import com.arellomobile.mvp.InjectViewState;

import javax.inject.Inject;

import ru.brarimex.security_manager.app.SecurityManagerApp;
import ru.brarimex.security_manager.app.SecurityManagerService;
import ru.brarimex.security_manager.presentation.view.ObjectInfoView;
import ru.brarimex.security_manager.util.NoConnectivityException;
import ru.brarimex.security_manager.util.UserUtil;
import ru.brarimex.security_manager.util.Utils;

@InjectViewState
public class ObjectInfoPresenter extends BasePresenter<ObjectInfoView> {
    @Inject
    SecurityManagerService securityManagerService;

    public ObjectInfoPresenter() {
        SecurityManagerApp.getAppComponent().inject(this);
    }

    public void loadInfo() {
        unsubscribeOnDestroy(securityManagerService.getObjectInfo(UserUtil.getUserObjectSlug())
                .compose(Utils.applySchedulers())
                .subscribe(objectInfo -> getViewState().success(objectInfo), e -> {
                    e.printStackTrace();
                    if (e instanceof NoConnectivityException) {
                        getViewState().failed("Отсутствует интернет-соединение");
                    } else {
                        getViewState().failed("Неизвестная ошибка");
                    }
                }));
    }
}
