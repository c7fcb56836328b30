/*
 * Tells the Moxy MVP library how to supply PassWorkListFragment's @InjectPresenter field
 * mWorkPresenter. getPresenterFields returns a single PresenterField that describes this field.
 * That PresenterField creates a new WorkPresenter when asked and writes the presenter it is handed
 * into the fragment.
 */
package ru.brarimex.security_manager.ui.fragment;

import com.arellomobile.mvp.MvpPresenter;
import com.arellomobile.mvp.PresenterBinder;
import com.arellomobile.mvp.presenter.PresenterField;
import com.arellomobile.mvp.presenter.PresenterType;

import java.util.ArrayList;
import java.util.List;

import ru.brarimex.security_manager.presentation.presenter.works.WorkPresenter;

public class PassWorkListFragment$$PresentersBinder extends PresenterBinder<PassWorkListFragment> {

    public class mWorkPresenterBinder extends PresenterField<PassWorkListFragment> {
        public mWorkPresenterBinder() {
            // Registered under the field's name as a LOCAL presenter of class WorkPresenter, with
            // a null tag.
            super("mWorkPresenter", PresenterType.LOCAL, null, WorkPresenter.class);
        }

        @Override
        public void bind(PassWorkListFragment target, MvpPresenter presenter) {
            // A cast is needed because the library passes the presenter as a plain MvpPresenter.
            target.mWorkPresenter = (WorkPresenter) presenter;
        }

        @Override
        public MvpPresenter<?> providePresenter(PassWorkListFragment target) {
            return new WorkPresenter();
        }
    }

    @Override
    public List<PresenterField<PassWorkListFragment>> getPresenterFields() {
        List<PresenterField<PassWorkListFragment>> fields = new ArrayList<>();
        fields.add(new mWorkPresenterBinder());
        return fields;
    }
}
