/*
 * Shows an object's address along with its manager's and assistant's names and phone numbers,
 * loaded through ObjectInfoPresenter. onCreateView binds the five text views and then starts the
 * load. The presenter answers through success, which fills the views, or through failed, which
 * shows a snackbar whose action starts the same load again.
 */
package ru.brarimex.security_manager.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.presentation.model.ObjectInfo;
import ru.brarimex.security_manager.presentation.presenter.ObjectInfoPresenter;
import ru.brarimex.security_manager.presentation.view.ObjectInfoView;

public class ObjectInfoFragment extends MvpAppCompatFragment implements ObjectInfoView {

    @InjectPresenter
    ObjectInfoPresenter mObjectInfoPresenter;

    @BindView(R.id.address)
    TextView mAddressView;
    @BindView(R.id.manager)
    TextView mManagerView;
    @BindView(R.id.manager_phone)
    TextView mManagerPhoneView;
    @BindView(R.id.assistant)
    TextView mAssistantView;
    @BindView(R.id.assistant_phone)
    TextView mAssistantPhoneView;

    public ObjectInfoFragment() {
        // Required empty public constructor
    }

    public static ObjectInfoFragment newInstance() {
        return new ObjectInfoFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_object_info, null);
        // Binding comes before loadInfo because a result delivered to success writes straight into
        // these fields.
        ButterKnife.bind(this, rootView);
        mObjectInfoPresenter.loadInfo();
        return rootView;
    }

    @Override
    public void success(ObjectInfo objectInfo) {
        mAddressView.setText(objectInfo.getAddress());
        // Expects objectInfo to carry both a manager and an assistant, since each is dereferenced
        // directly.
        mManagerView.setText(objectInfo.getManager().getFullName());
        mManagerPhoneView.setText(objectInfo.getManager().getPhoneNumber());
        mAssistantView.setText(objectInfo.getAssistant().getFullName());
        mAssistantPhoneView.setText(objectInfo.getAssistant().getPhoneNumber());
    }

    @Override
    public void failed(String message) {
        // The snackbar is attached to the view with id root in the hosting activity, so that
        // layout must contain it. Its action calls loadInfo again, which once more ends in success
        // or failed.
        Snackbar snackbar = Snackbar.make(getActivity().findViewById(R.id.root), message, Snackbar.LENGTH_SHORT);
        snackbar.setAction("Повторить", v -> mObjectInfoPresenter.loadInfo());
        snackbar.show();
    }
}
