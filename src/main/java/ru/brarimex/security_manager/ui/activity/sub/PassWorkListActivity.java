package ru.brarimex.security_manager.ui.activity.sub;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import ru.brarimex.security_manager.R;
import ru.brarimex.security_manager.presentation.model.WorkPass;
import ru.brarimex.security_manager.ui.common.OnFragmentChangedListener;
import ru.brarimex.security_manager.ui.common.OnSendWorkPass;
import ru.brarimex.security_manager.ui.fragment.PassWorkDetailFragment;
import ru.brarimex.security_manager.ui.fragment.PassWorkListFragment;

/**
 * Work passes. On a tablet the list and the chosen pass sit side by side and the first pass of each
 * load opens by itself; on a phone a tapped pass replaces the list until Back.
 */
public class PassWorkListActivity extends AppCompatActivity implements OnFragmentChangedListener, OnSendWorkPass {

    private boolean mTwoPane;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass_work_list);
        mTwoPane = !getResources().getBoolean(R.bool.portrait);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.work_list_container, PassWorkListFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public void onFragmentChanged(String title, int mode) {
        setTitle(title);
    }

    @Override
    public void onSendPass(WorkPass pass, boolean fromListLoad) {
        if (!mTwoPane && fromListLoad) return;
        Bundle arguments = new Bundle();
        if (pass != null) {
            arguments.putParcelable(PassWorkDetailFragment.ARG_ITEM, pass);
        }
        PassWorkDetailFragment fragment = new PassWorkDetailFragment();
        fragment.setArguments(arguments);
        if (mTwoPane) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.work_detail_container, fragment)
                    .commit();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.work_list_container, fragment)
                    .addToBackStack(null)
                    .commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
