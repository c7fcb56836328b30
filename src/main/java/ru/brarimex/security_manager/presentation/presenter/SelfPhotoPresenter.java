/*
 * Uploads the starting photo of a round as a RoundResult for the current user's object. The
 * outcome is only printed to standard output and is never passed to the SelfPhotoView.
 */
package ru.brarimex.security_manager.presentation.presenter;

import com.arellomobile.mvp.InjectViewState;

import javax.inject.Inject;

import ru.brarimex.security_manager.app.SecurityManagerApp;
import ru.brarimex.security_manager.app.SecurityManagerService;
import ru.brarimex.security_manager.presentation.model.RoundResult;
import ru.brarimex.security_manager.presentation.view.SelfPhotoView;
import ru.brarimex.security_manager.util.UserUtil;
import ru.brarimex.security_manager.util.Utils;

@InjectViewState
public class SelfPhotoPresenter extends BasePresenter<SelfPhotoView> {

    @Inject
    SecurityManagerService mSecurityManagerService;

    /**
     * Only injects the service. Unlike the list presenters, nothing is requested at construction.
     */
    public SelfPhotoPresenter() {
        SecurityManagerApp.getAppComponent().inject(this);
    }

    public void sendPhotoStartRoundResult(long systemIdRoundTrek, long roundTemplateId, String photoStart) {
        // The trek id serves both as the result's system id and as the id argument of the request.
        // The template id goes only into the body.
        RoundResult roundResult = new RoundResult();
        roundResult.setSystemId(systemIdRoundTrek);
        roundResult.setBase64startImageFile(photoStart);
        roundResult.setRoundTemplate(roundTemplateId);
        unsubscribeOnDestroy(
                mSecurityManagerService.photoRoundResult(UserUtil.getUserObjectSlug(), systemIdRoundTrek, roundResult)
                        .compose(Utils.applySchedulers())
                        .subscribe(result -> {
                            // Success and failure are only logged. No view method is called, so a
                            // failed upload is neither shown nor retried here.
                            System.out.println("STATUS OPERATION - SUCCESS!");
                        }, e -> {
                            System.out.println("STATUS OPERATION - ERROR!");
                            e.printStackTrace();
                        })
        );
    }
}
