/*
 * Shows a read-only detail view of one WorkPass, taken from the fragment arguments under ARG_ITEM.
 * onCreate reads the pass. onCreateView either inflates an empty layout when there is no pass, or
 * inflates the detail layout, binds the views with ButterKnife, keeps the view's context, and
 * fills the form through setView. setView decides which sections to show from the pass data and
 * hands each value to a small setter that makes that section visible and sets its text. Visitors
 * go into one text field when there is exactly one, or into a RecyclerView list when there are
 * several.
 */
package ru.brarimex.security_manager.ui.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arellomobile.mvp.MvpAppCompatFragment;

import java.util.ArrayList;
import java.util.List;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.presentation.model.Visitor;
import ru.brarimex.security_manager.presentation.model.WorkPass;
import ru.brarimex.security_manager.ui.adapter.WorkVisitorAdapter;
import ru.brarimex.security_manager.util.ParseStringUtil;

public class PassWorkDetailFragment extends MvpAppCompatFragment {
    /**
     * Bundle key under which the caller stores the Parcelable WorkPass; onCreate reads the pass
     * back from the arguments with this key.
     */
    public static final String ARG_ITEM = "item_work";

    /**
     * Each TextInputLayout wrapper below is paired with the EditText inside it. The setters make
     * the wrapper visible and put text in the field, so both views of a pair must be bound.
     */
    @BindView(R.id.wrapper_type_title)
    TextInputLayout typeTitleWrapperView;
    @BindView(R.id.type_title)
    EditText typeTitleView;
    @BindView(R.id.wrapper_visitor_fio)
    TextInputLayout visitorFioWrapperView;
    @BindView(R.id.visitor_fio)
    EditText visitorFioView;
    @BindView(R.id.visitors_list)
    RecyclerView visitorsView;
    @BindView(R.id.wrapper_work_place)
    TextInputLayout workPlaceWrapperView;
    @BindView(R.id.work_place)
    EditText workPlaceView;
    @BindView(R.id.wrapper_company_name)
    TextInputLayout companyNameWrapperView;
    @BindView(R.id.company_name)
    EditText companyNameView;
    @BindView(R.id.wrapper_company_responsible_fio)
    TextInputLayout companyResponsibleFioWrapperView;
    @BindView(R.id.company_responsible_fio)
    EditText companyResponsibleFioView;
    @BindView(R.id.wrapper_company_responsible_tel)
    TextInputLayout companyResponsibleTelWrapperView;
    @BindView(R.id.company_responsible_tel)
    EditText companyResponsibleTelView;
    @BindView(R.id.wrapper_responsible_fio)
    TextInputLayout responsibleFioWrapperView;
    @BindView(R.id.responsible_fio)
    EditText responsibleFioView;
    @BindView(R.id.wrapper_responsible_tel)
    TextInputLayout responsibleTelWrapperView;
    @BindView(R.id.responsible_tel)
    EditText responsibleTelView;
    @BindView(R.id.wrapper_comment)
    TextInputLayout commentWrapperView;
    @BindView(R.id.comment)
    EditText commentView;
    @BindView(R.id.wrapper_date_start)
    TextInputLayout dateStartWrapperView;
    @BindView(R.id.date_start)
    EditText dateStartView;
    @BindView(R.id.wrapper_date_end)
    TextInputLayout dateEndWrapperView;
    @BindView(R.id.date_end)
    EditText dateEndView;

    /**
     * Context of the inflated view, set in onCreateView before setCalendarDrawables and setView;
     * both need it, for the icon drawable and for the visitor list's layout manager and divider.
     */
    private Context context;

    /**
     * Pass being shown. It stays null when the arguments lack ARG_ITEM, and onCreateView then
     * returns the empty layout.
     */
    private WorkPass workPass;
    /**
     * Created only in initVisitorsView, so it exists only when the pass has more than one visitor.
     */
    private WorkVisitorAdapter visitorAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without the key, workPass stays null and onCreateView draws no details.
        if (getArguments().containsKey(ARG_ITEM)) {
            workPass = getArguments().getParcelable(ARG_ITEM);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no pass there is nothing to fill, so the method returns before binding and setView,
        // both of which need a pass.
        if (workPass == null) {
            return inflater.inflate(R.layout.empty_layout, container, false);
        }
        View view = inflater.inflate(R.layout.fragment_detail_work, container, false);

        // Binding must come before setCalendarDrawables and setView, because both write to the
        // annotated view fields.
        ButterKnife.bind(this, view);
        // Stored before the setup calls below, since they read this field.
        context = view.getContext();
        setCalendarDrawables();
        setView();

        return view;
    }

    private void setCalendarDrawables() {
        // One icon drawable is placed at the left of both date fields; the top, right and bottom
        // slots are null, so nothing is drawn there.
        Drawable startIcon = AppCompatResources.getDrawable(context, R.drawable.ic_date_range_grey_24dp);
        dateStartView.setCompoundDrawablesWithIntrinsicBounds(startIcon, null, null, null);
        dateEndView.setCompoundDrawablesWithIntrinsicBounds(startIcon, null, null, null);
    }

    /**
     * Sections are filled in a fixed order, each behind its own check. For example, a pass with
     * only a place and a begin date shows the type, the place and one date field. Every other
     * section keeps whatever visibility the layout gives it.
     */
    private void setView() {
        // Set type title
        setPassType(workPass.getTypeTitle());
        // Set visitor(s)
        if (workPass.getVisitors().size() == 1){
            // Exactly one visitor goes into the single text field. With zero visitors neither
            // branch runs and no visitor section is touched.
            setSingleVisitorFio(workPass.getVisitors().get(0).getFio());
        } else if (workPass.getVisitors().size() > 1) {
            // With two or more visitors, only their FIO strings are collected, in list order.
            // Three visitors, for example, give a three-row list.
            List<String> visitors = new ArrayList<>();
            for (Visitor visitor: workPass.getVisitors()) {
                visitors.add(visitor.getFio());
            }
            setMultipleVisitors(visitors);
        }
        // Set work place
        if (!ParseStringUtil.empty(workPass.getPlace())) {
            setWorkPlace(workPass.getPlace());
        }
        // Set company name
        if (!ParseStringUtil.empty(workPass.getCompany())) {
            setCompanyName(workPass.getCompany());
        }
        // Set company responsible FIO
        if (!ParseStringUtil.empty(workPass.getCompanyResponsibleFio())) {
            setCompanyResponsibleFio(workPass.getCompanyResponsibleFio());
        }
        // Set company responsible Tel
        if (!ParseStringUtil.empty(workPass.getCompanyResponsibleTel())) {
            setCompanyResponsibleTel(workPass.getCompanyResponsibleTel());
        }
        // Set responsible FIO
        if (!ParseStringUtil.empty(workPass.getResponsibleFio())) {
            setResponsibleFio(workPass.getResponsibleFio());
        }
        // Set responsible Tel
        if (!ParseStringUtil.empty(workPass.getResponsibleTel())) {
            setResponsibleTel(workPass.getResponsibleTel());
        }
        // Set comment
        if (!ParseStringUtil.empty(workPass.getComment())) {
            setComment(workPass.getComment());
        }
        // Set dates
        if (workPass.getDateBegin() != null) {
            // The date layout depends on which dates exist. Begin and end give two fields with the
            // period hint; begin alone gives one field with the plain date hint. Without a begin
            // date no date is shown, even if an end date is set.
            if (workPass.getDateEnd() != null) {
                setStartDate(workPass.getDateBeginFormatted(), true);
                setEndDate(workPass.getDateEndFormatted());
            } else {
                setStartDate(workPass.getDateBeginFormatted(), false);
            }
        }
    }

    /**
     * Called unconditionally by setView, so the type section is shown even when the title is
     * empty.
     */
    private void setPassType(String type) {
        typeTitleWrapperView.setVisibility(View.VISIBLE);
        typeTitleView.setText(type);
    }

    private void setSingleVisitorFio(String fio) {
        visitorFioWrapperView.setVisibility(View.VISIBLE);
        visitorFioView.setText(fio);
    }

    /**
     * initVisitorsView must run before addItems, because it is what creates visitorAdapter.
     */
    private void setMultipleVisitors(List<String> fio) {
        visitorsView.setVisibility(View.VISIBLE);
        initVisitorsView();
        visitorAdapter.addItems(fio);
    }

    /**
     * The list uses a LinearLayoutManager in its default orientation, drawn top to bottom. The
     * adapter starts empty and receives the names afterwards. The divider takes the layout
     * manager's orientation, so its lines fall between rows.
     */
    private void initVisitorsView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setReverseLayout(false);
        layoutManager.setStackFromEnd(false);
        visitorsView.setLayoutManager(layoutManager);
        visitorAdapter = new WorkVisitorAdapter(new ArrayList<>());
        visitorsView.setAdapter(visitorAdapter);
        DividerItemDecoration divider = new DividerItemDecoration(context, layoutManager.getOrientation());
        visitorsView.addItemDecoration(divider);
    }

    private void setWorkPlace(String workPlace) {
        workPlaceWrapperView.setVisibility(View.VISIBLE);
        workPlaceView.setText(workPlace);
    }

    private void setCompanyName(String companyName) {
        companyNameWrapperView.setVisibility(View.VISIBLE);
        companyNameView.setText(companyName);
    }

    private void setCompanyResponsibleFio(String companyResponsibleFio) {
        companyResponsibleFioWrapperView.setVisibility(View.VISIBLE);
        companyResponsibleFioView.setText(companyResponsibleFio);
    }

    private void setCompanyResponsibleTel(String companyResponsibleTel) {
        companyResponsibleTelWrapperView.setVisibility(View.VISIBLE);
        companyResponsibleTelView.setText(companyResponsibleTel);
    }

    private void setResponsibleFio(String responsibleFio) {
        responsibleFioWrapperView.setVisibility(View.VISIBLE);
        responsibleFioView.setText(responsibleFio);
    }

    private void setResponsibleTel(String responsibleTel) {
        responsibleTelWrapperView.setVisibility(View.VISIBLE);
        responsibleTelView.setText(responsibleTel);
    }

    private void setComment(String comment) {
        commentWrapperView.setVisibility(View.VISIBLE);
        commentView.setText(comment);
    }

    /**
     * isPeriod chooses the hint: the period-start hint when an end date follows, the plain date
     * hint otherwise.
     */
    private void setStartDate(String dateStart, boolean isPeriod) {
        dateStartWrapperView.setVisibility(View.VISIBLE);
        dateStartView.setText(dateStart);
        if (isPeriod) {
            dateStartWrapperView.setHint(getString(R.string.hint_period_start));
        } else {
            dateStartWrapperView.setHint(getString(R.string.hint_date));
        }
    }

    /**
     * Called only after setStartDate(..., true), so the end field never appears without the start
     * field.
     */
    private void setEndDate(String dateEnd) {
        dateEndWrapperView.setVisibility(View.VISIBLE);
        dateEndView.setText(dateEnd);
    }
}
