/*
 * Tells the MVP library which presenter field ObjectInfoFragment has and how to fill it.
 * getPresenterFields returns a single field descriptor. The library asks that descriptor for an
 * ObjectInfoPresenter through providePresenter, then hands the instance back through bind, which
 * sets the fragment's package-visible mObjectInfoPresenter field.
 */
package ru.brarimex.security_manager.ui.fragment;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

import ru.brarimex.security_manager.presentation.presenter.ObjectInfoPresenter;

public class ObjectInfoFragment$$PresentersBinder extends PresenterBinder<ObjectInfoFragment> {
    @Override
    public List<PresenterField<ObjectInfoFragment>> getPresenterFields() {
        List<PresenterField<ObjectInfoFragment>> presenters = new ArrayList<PresenterField<ObjectInfoFragment>>(1);
        presenters.add(new mObjectInfoPresenterBinder());
        return presenters;
    }



    public class mObjectInfoPresenterBinder extends PresenterField<ObjectInfoFragment> {
        public mObjectInfoPresenterBinder() {
            // Passes the field name, the LOCAL presenter type, no tag and the presenter class,
            // which together describe this presenter to the library.
            super(
                        "mObjectInfoPresenter",
                        PresenterType.LOCAL,
                        null,
                    ObjectInfoPresenter.class
            );
            
        }

        @Override
        public void bind(ObjectInfoFragment target, MvpPresenter presenter) {
            // The cast relies on the presenter having come from providePresenter, which creates an
            // ObjectInfoPresenter.
            target.mObjectInfoPresenter = (ObjectInfoPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(ObjectInfoFragment target) {
            return new ObjectInfoPresenter();
        }

        
    }
}
