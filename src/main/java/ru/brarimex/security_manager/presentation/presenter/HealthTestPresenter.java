/*
 * Submits a health test to BitrixService as two chained requests: addHealthTest, then
 * addHealthResult with the id taken from the first response. The service field is filled inside
 * the constructor from the Bitrix app component. sendHealthData sends startLoading, and the chain
 * ends in finishLoading only when the second request succeeds. A failure at either step sends
 * failedLoading with that step's own message.
 */
package ru.brarimex.security_manager.presentation.presenter;

import javax.inject.Inject;

import ru.brarimex.security_manager.app.BitrixService;
import ru.brarimex.security_manager.app.SecurityManagerApp;
import ru.brarimex.security_manager.presentation.model.bitrix.HealthTest;
import ru.brarimex.security_manager.presentation.view.HealthTestView;
import ru.brarimex.security_manager.util.Utils;

public class HealthTestPresenter extends BasePresenter<HealthTestView> {

    @Inject
    BitrixService mBitrixService;

    public HealthTestPresenter(){
        SecurityManagerApp.getAppBitrixComponent().inject(this);
    }

    public void sendHealthData(HealthTest healthTest) {
        getViewState().startLoading();
        unsubscribeOnDestroy(mBitrixService.addHealthTest(healthTest)
                .compose(Utils.applySchedulers())
                .subscribe(healthTestResult -> {
                    // Because the second request starts from the first one's success handler,
                    // addHealthResult never runs after a failed addHealthTest.
                    sendHealthResult(healthTestResult.getResult().getId());
                }, throwable -> {
                    getViewState().failedLoading("Ошибка отправления фото сотрудника");
                }));
    }

    /**
     * Success ends in finishLoading alone; failure ends in failedLoading with a message.
     */
    public void sendHealthResult(int employId) {
        unsubscribeOnDestroy(mBitrixService.addHealthResult(employId)
                .compose(Utils.applySchedulers())
                .subscribe(s -> {
                    getViewState().finishLoading();
                }, throwable -> {
                    getViewState().failedLoading("Ошибка отправления результата теста");
                }));

    }
}
