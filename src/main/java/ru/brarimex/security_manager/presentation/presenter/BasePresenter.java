/*
 * Gives each presenter a shared CompositeSubscription. Subclasses register every Rx subscription
 * through unsubscribeOnDestroy, and onDestroy clears the set, which unsubscribes them all so their
 * callbacks no longer reach a destroyed presenter.
 */
package ru.brarimex.security_manager.presentation.presenter;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.MvpView;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BasePresenter<View extends MvpView> extends MvpPresenter<View> {
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    protected void unsubscribeOnDestroy(Subscription subscription) {
        compositeSubscription.add(subscription);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeSubscription.clear();
    }
}
