/*
 * Shows the list of round templates and lets the user open one for viewing, or start one after a
 * confirmation. It also reports unsent round results and triggers their upload. RoundPresenter
 * loads templates into addRounds and drives startLoading and finishLoading. HistoryPresenter
 * checks for and syncs unsent results, reporting back through statusSyncResult. The host activity
 * must implement OnFragmentChangedListener. The binding is created in onCreateView and the adapter
 * in onActivityCreated, so view callbacks that touch them depend on those steps having run.
 */
package ru.brarimex.security_manager.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.arellomobile.mvp.MvpAppCompatFragment;
import com.arellomobile.mvp.presenter.InjectPresenter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.binding.FragmentDataBindingComponent;
import ru.brarimex.security_manager.databinding.FragmentRoundBinding;
import ru.brarimex.security_manager.presentation.model.RoundResult;
import ru.brarimex.security_manager.presentation.model.RoundTemplate;
import ru.brarimex.security_manager.presentation.presenter.HistoryPresenter;
import ru.brarimex.security_manager.presentation.presenter.RoundPresenter;
import ru.brarimex.security_manager.presentation.view.HistoryView;
import ru.brarimex.security_manager.presentation.view.RoundView;
import ru.brarimex.security_manager.ui.activity.sub.RoundDetailActivity;
import ru.brarimex.security_manager.ui.adapter.RoundAdapter;
import ru.brarimex.security_manager.ui.common.OnFragmentChangedListener;
import ru.brarimex.security_manager.util.AutoClearedValue;
import ru.brarimex.security_manager.util.NetworkUtil;
import ru.brarimex.security_manager.util.UiHelper;

public class RoundFragment extends MvpAppCompatFragment implements RoundView, HistoryView {

    /**
     * Host activity, cast in onAttach. It receives the route title and index 1 once the activity
     * is created.
     */
    private OnFragmentChangedListener mListener;

    @InjectPresenter
    RoundPresenter mRoundPresenter;

    @InjectPresenter
    HistoryPresenter mHistoryPresenter;

    AutoClearedValue<FragmentRoundBinding> binding;
    private AutoClearedValue<RoundAdapter> adapter;
    private Timer timer;

    /**
     * Created when the field is initialised, so it already exists in onCreateView. The inflated
     * layout and the RoundAdapter both use this one instance.
     */
    DataBindingComponent dataBindingComponent = new FragmentDataBindingComponent(this);
    /**
     * Shown while results upload. It is hidden on sync status 0, 1 or 2 and dismissed in
     * onDestroyView.
     */
    private Dialog progressResultDialog;

    public static RoundFragment newInstance() {
        return new RoundFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentRoundBinding dataBinding = DataBindingUtil.inflate(
                inflater, R.layout.fragment_round, container, false,dataBindingComponent);
        binding = new AutoClearedValue<FragmentRoundBinding>(this, dataBinding);
        progressResultDialog = UiHelper.getProgressDialog(getContext(),"Идет отправление результатов...");
        progressResultDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {

            }
        });
        binding.get().btnSync.setOnClickListener((v)->{
            // The dialog is shown only when a sync request is actually sent. Offline, only a
            // Snackbar appears and the button state is left unchanged.
            boolean online = NetworkUtil.isOnline(getContext());
            if(online) {
                progressResultDialog.show();
                mHistoryPresenter.syncRound();
            }
            else {
                Snackbar.make(binding.get().getRoot(),
                        "Отсутствует соединение с интернетом. " +
                                "Исправьте это и повторите попытку!",
                        Snackbar.LENGTH_SHORT).show();
            }
        });
        return dataBinding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // mListener is set here because onAttach runs earlier and throws if the host lacks the
        // interface.
        mListener.onFragmentChanged(getResources().getString(R.string.title_route), 1);

        // Pull-to-refresh reruns both checks. The unsent-results check may re-enable btnSync
        // through status 3, and the second call reloads the template list.
        binding.get().roundTemplateSwipeRefresh.setOnRefreshListener(
                () -> {
                    mHistoryPresenter.checkSyncRound();
                    mRoundPresenter.loadRounds();
                }
        );

        // The first callback opens a template for viewing (start=false), and the second asks to
        // start it (start=true). Both pass the template's checkpoint-ordering flag on as order.
        RoundAdapter rcAdapter = new RoundAdapter(dataBindingComponent,
                roundTemplate -> {
                    navigateToRoundDetail(roundTemplate.getSystemId(),false,roundTemplate.isCheckpointOrdering());
                },
                roundTemplate -> {
                    navigateToRoundDetail(roundTemplate.getSystemId(),true,roundTemplate.isCheckpointOrdering());
                });
        binding.get().roundTemplateRecyclerView.setAdapter(rcAdapter);
        // addRounds reads the adapter through adapter.get(), so templates can only be shown after
        // this assignment.
        adapter = new AutoClearedValue<RoundAdapter>(this, rcAdapter);
    }

    @Override
    public void onResume(){
        super.onResume();
        // Every resume rechecks pending results when online. Offline, it only warns and leaves
        // btnSync in its last state.
        if(NetworkUtil.isOnline(getContext())) {
            mHistoryPresenter.checkSyncRound();
        }
        else {
            Toast.makeText(getContext(),"Нет интернета! Проверьте включена ли передача мобильных данных ",
                    Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void startLoading() {
        toggleProgressVisibility(true);
    }

    @Override
    public void finishLoading() {
        toggleProgressVisibility(false);
    }


    /**
     * One flag drives both the list visibility and the swipe spinner. For example, true hides the
     * list and spins, and false shows the list and stops the spinner.
     */
    private void toggleProgressVisibility(boolean isLoading){
        binding.get().roundTemplateRecyclerView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        binding.get().roundTemplateSwipeRefresh.setRefreshing(isLoading);
    }

    // 0: all results sent, 1: sync finished, 2: sync error, 3: unsent results pending
    @Override
    public void statusSyncResult(int id) {
        if (id == 0){
            messageAllRoundSended();
        }
        else if(id == 1){
            progressResultDialog.hide();
            // Rechecking after a finished sync lets the presenter answer with 0 or 3, which sets
            // the final button state.
            mHistoryPresenter.checkSyncRound();
        }
        else if (id == 2){
            progressResultDialog.hide();
            Snackbar.make(binding.get().getRoot(),
                    "Ошибка синхронизации. Повторите попытку",
                    Snackbar.LENGTH_SHORT).show();
        }
        else if(id == 3){
            // Status 3 turns btnSync green and enables it. In this class, only
            // messageAllRoundSended (status 0) disables it again.
            binding.get().btnSync.setBackground(getResources().getDrawable(R.drawable.btn_select_green));
            binding.get().btnSync.setText("Отправить результаты обходов");
            binding.get().btnSync.setEnabled(true);
        }
    }

    /**
     * Hides the progress dialog, greys out and disables btnSync, then shows a confirmation that
     * the OK button closes.
     */
    private void messageAllRoundSended() {
        progressResultDialog.hide();
        binding.get().btnSync.setBackground(getResources().getDrawable(R.drawable.btn_select_gray));
        binding.get().btnSync.setText("Результаты отправлены");
        binding.get().btnSync.setEnabled(false);

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("Результаты успешно отправлены. Проверьте результаты обходов!")
                .setPositiveButton("ОК", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        builder.show();
    }

    @Override
    public void failedLoading(String errorMessage) {
        Snackbar snackbar = Snackbar
                .make(binding.get().getRoot(), errorMessage, Snackbar.LENGTH_SHORT);

        // Retry reloads only the template list; it does not repeat the sync check.
        snackbar.setAction("Повторить", view -> mRoundPresenter.loadRounds());

        snackbar.show();
    }

    @Override
    public void addRounds(List<RoundTemplate> rounds) {
        // Null is passed to the adapter without touching the spinner, empty view or timestamp.
        // Empty and non-empty lists both stop the spinner and stamp the current time, and they
        // differ only in whether viewEmpty is shown.
        if (rounds == null){
            adapter.get().replace(null);
        }
        else if (rounds.isEmpty()){
            adapter.get().replace(rounds);
            binding.get().roundTemplateSwipeRefresh.setRefreshing(false);
            binding.get().viewEmpty.setVisibility(View.VISIBLE);
            // The pattern gives day, month, four-digit year and 24-hour time, formatted in the
            // device locale.
            SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault());
            Date date = new Date();
            String dateStringFormat = sdf.format(date);
            binding.get().status.setText(dateStringFormat);
        }
        else {
            adapter.get().replace(rounds);
            binding.get().roundTemplateSwipeRefresh.setRefreshing(false);
            binding.get().viewEmpty.setVisibility(View.GONE);
            SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss", Locale.getDefault());
            Date date = new Date();
            String dateStringFormat = sdf.format(date);
            binding.get().status.setText(dateStringFormat);
        }

    }

    @Override
    public void addRoundResult(List<RoundResult> roundResults) {

    }

    /**
     * With start=true, the user must confirm first and the activity launches only on "Да". With
     * start=false, it launches at once. Both paths put the extras roundId, start and order, which
     * RoundDetailActivity reads under those keys.
     */
    private void navigateToRoundDetail(long roundId, boolean start,boolean order) {
        if (start) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle("Начать обход")
                    .setMessage("Вы уверены, что хотите начать обход?")
                    .setIcon(R.drawable.ic_error_24dp)
                    .setCancelable(true)
                    .setPositiveButton("Да",
                            (dialog, id) -> {
                                Intent intent = new Intent(getActivity(), RoundDetailActivity.class);
                                intent.putExtra("roundId", roundId);
                                intent.putExtra("start", true);
                                intent.putExtra("order", order);
                                startActivity(intent);
                            })
                    .setNegativeButton("Нет",
                            (dialog, id) -> dialog.cancel());
            AlertDialog alert = builder.create();
            alert.show();
        } else {
            Intent intent = new Intent(getActivity(), RoundDetailActivity.class);
            intent.putExtra("roundId", roundId);
            intent.putExtra("start", false);
            intent.putExtra("order", order);
            startActivity(intent);
        }

    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        try {
            // Fails at attach time with a named message rather than later, when mListener is first
            // used.
            mListener = (OnFragmentChangedListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement OnFragmentChangedListener");
        }
    }

    @Override
    public void onDestroyView() {
        // The null check covers a view whose onCreateView never ran. Dismissing here keeps the
        // dialog from outliving the view.
        if (progressResultDialog != null) {
            progressResultDialog.dismiss();
        }
        super.onDestroyView();
    }
}
