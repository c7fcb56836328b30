package ru.brarimex.security_manager.ui.activity.sub;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import com.arellomobile.mvp.MvpAppCompatActivity;
import com.arellomobile.mvp.presenter.InjectPresenter;
import com.stfalcon.frescoimageviewer.ImageViewer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.presentation.model.Alcotest;
import ru.brarimex.security_manager.presentation.presenter.AlcotesterPresenter;
import ru.brarimex.security_manager.presentation.view.AlcotesterView;
import ru.brarimex.security_manager.ui.adapter.AlcoHistoryAdapter;

/**
 * Alcotest history for a period (the last week until a date is picked); a row's photo opens full
 * screen, and the button starts a new test.
 */
public class ResultAlcotestActivity extends MvpAppCompatActivity implements AlcotesterView {

    private static final String PHOTO_URL = System.getProperty("security_manager.images_url", "https://photos.example/") + "upload/images/alcotest/";

    @InjectPresenter
    AlcotesterPresenter mAlcotesterPresenter;

    private final SimpleDateFormat mFormat = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
    private final Calendar mDateFrom = Calendar.getInstance();
    private final Calendar mDateTo = Calendar.getInstance();
    private SwipeRefreshLayout mSwipeRefreshView;
    private AlcoHistoryAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result_alcotest);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        mDateFrom.add(Calendar.DATE, -7);
        bindDate(R.id.date_from, mDateFrom);
        bindDate(R.id.date_to, mDateTo);
        mSwipeRefreshView = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_alco);
        mSwipeRefreshView.setOnRefreshListener(this::loadData);
        mAdapter = new AlcoHistoryAdapter(this, alcotest -> new ImageViewer.Builder<>(this,
                Collections.singletonList(PHOTO_URL + alcotest.getImage())).setStartPosition(0).show());
        ((RecyclerView) findViewById(R.id.alco_recycler_view)).setAdapter(mAdapter);
        findViewById(R.id.fab_new_test).setOnClickListener(v -> startActivity(new Intent(this, AlcotesterActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    private void bindDate(int viewId, Calendar date) {
        TextView view = (TextView) findViewById(viewId);
        view.setText(mFormat.format(date.getTime()));
        view.setOnClickListener(v -> new DatePickerDialog(this, (picker, year, month, day) -> {
            date.set(year, month, day);
            view.setText(mFormat.format(date.getTime()));
            loadData();
        }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)).show());
    }

    private void loadData() {
        mAlcotesterPresenter.getAlcotestsData(mFormat.format(mDateFrom.getTime()), mFormat.format(mDateTo.getTime()));
    }

    @Override
    public void startLoading() {
        mSwipeRefreshView.setRefreshing(true);
    }

    @Override
    public void finishLoading() {
        mSwipeRefreshView.setRefreshing(false);
    }

    @Override
    public void loadList(List<Alcotest> alcoTests) {
        mAdapter.setAlcotests(alcoTests);
    }

    @Override
    public void failedLoading(String message) {
        mSwipeRefreshView.setRefreshing(false);
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
}
