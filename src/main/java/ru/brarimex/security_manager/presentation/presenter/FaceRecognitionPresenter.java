/*
 * Fetches bios from SecurityManagerService and posts Face objects to it, reporting progress and
 * outcome through the view state. The service field is filled inside the constructor from the app
 * component. Each request goes through Utils.applySchedulers, and its subscription is passed to
 * unsubscribeOnDestroy. Both error handlers print the stack trace, send finishLoading and then
 * send failedLoading with one of two messages, picked by whether the error is a
 * NoConnectivityException.
 */
package ru.brarimex.security_manager.presentation.presenter;

import javax.inject.Inject;

import ru.brarimex.security_manager.app.SecurityManagerApp;
import ru.brarimex.security_manager.app.SecurityManagerService;
import ru.brarimex.security_manager.presentation.model.bitrix.Face;
import ru.brarimex.security_manager.presentation.view.FaceRecognitionView;
import ru.brarimex.security_manager.util.NoConnectivityException;
import ru.brarimex.security_manager.util.Utils;

public class FaceRecognitionPresenter extends BasePresenter<FaceRecognitionView> {

    @Inject
    SecurityManagerService mSecurityManagerService;

    public FaceRecognitionPresenter(){
        SecurityManagerApp.getAppComponent().inject(this);
    }

    public void loadListBios() {
        getViewState().startLoading();
        unsubscribeOnDestroy(mSecurityManagerService.getBios()
                .compose(Utils.applySchedulers())
                .subscribe(bios -> {
                    // The bios reach the view before loading is marked finished.
                    getViewState().addBios(bios);
                    getViewState().finishLoading();
                }, throwable -> {
                    throwable.printStackTrace();
                    getViewState().finishLoading();
                    if(throwable instanceof NoConnectivityException){
                        getViewState().failedLoading("Отсутствует интернет-соединение");
                    } else {
                        getViewState().failedLoading("Неизвестная ошибка");
                    }
                }));
    }

    public void postFace(Face face) {
        // Success sends only finishPostFace and ignores the emitted value; unlike loadListBios,
        // nothing is sent to the view before the request starts.
        unsubscribeOnDestroy(mSecurityManagerService.sendFace(face)
                .compose(Utils.applySchedulers())
                .subscribe(s -> getViewState().finishPostFace(), throwable -> {
                    throwable.printStackTrace();
                    getViewState().finishLoading();
                    if(throwable instanceof NoConnectivityException){
                        getViewState().failedLoading("Отсутствует интернет-соединение");
                    } else {
                        getViewState().failedLoading("Неизвестная ошибка");
                    }
                }));

    }
}
