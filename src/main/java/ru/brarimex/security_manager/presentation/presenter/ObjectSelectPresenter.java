/*
 * Loads the guarded objects from the server as soon as the presenter is built, keeps only the
 * active ones, stores them in GuardedObjectRepository and passes the same list to the view. The
 * view first receives startLoading, then finishLoading followed by either the list or an error
 * message. onErrorCancel lets the view dismiss that error.
 */
package ru.brarimex.security_manager.presentation.presenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.brarimex.security_manager.app.SecurityManagerApp;
import ru.brarimex.security_manager.app.SecurityManagerService;
import ru.brarimex.security_manager.presentation.model.GuardedObject;
import ru.brarimex.security_manager.presentation.view.ObjectSelectView;
import ru.brarimex.security_manager.repository.GuardedObjectRepository;
import ru.brarimex.security_manager.util.NoConnectivityException;
import ru.brarimex.security_manager.util.Utils;

public class ObjectSelectPresenter extends BasePresenter<ObjectSelectView> {
    @Inject
    SecurityManagerService securityManagerService;
    @Inject
    GuardedObjectRepository guardedObjectRepository;

    public ObjectSelectPresenter() {
        SecurityManagerApp.getAppComponent().inject(this);
        // Injection has to come first because loadData reads securityManagerService. loadData is
        // private and is called only here, so each presenter loads once.
        loadData();
    }

    private void loadData() {
        getViewState().startLoading();
        unsubscribeOnDestroy(securityManagerService.getGuardedObjects()
                .compose(Utils.applySchedulers())
                .subscribe(list -> {
                    // Inactive objects are dropped. For example, if three objects arrive and two
                    // are active, both the repository and the view receive those two.
                    List<GuardedObject> list1 = new ArrayList<>();
                    for (GuardedObject object :
                            list) {
                        if (object.getActive()) {
                            list1.add(object);
                        }
                    }
                    guardedObjectRepository.saveObjects(list1);
                    // Loading ends before the list is added, so the view stops its progress state
                    // before rendering the objects.
                    getViewState().finishLoading();
                    getViewState().addRepositories(list1);
                }, e -> {
                    e.printStackTrace();
                    getViewState().finishLoading();
                    // A NoConnectivityException maps to the "no internet connection" message, and
                    // any other error gets the "unknown error" message.
                    if (e instanceof NoConnectivityException)
                        getViewState().failedLoading("Отсутствует интернет-соединение");
                    else getViewState().failedLoading("Неизвестная ошибка");
                }));
    }

    /**
     * Only hides the error on the view; it does not start a new load.
     */
    public void onErrorCancel() {
        getViewState().hideError();
    }
}
