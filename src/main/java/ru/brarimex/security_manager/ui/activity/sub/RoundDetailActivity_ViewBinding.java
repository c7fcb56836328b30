package ru.brarimex.security_manager.ui.activity.sub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ru.brarimex.security_manager.R;

public class RoundDetailActivity_ViewBinding implements Unbinder {
  private RoundDetailActivity target;

  @UiThread
  public RoundDetailActivity_ViewBinding(RoundDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoundDetailActivity_ViewBinding(RoundDetailActivity target, View source) {
    this.target = target;

    target.mTimeBeginView = Utils.findRequiredViewAsType(source, R.id.timeBegin, "field 'mTimeBeginView'", TextView.class);
    target.mTimeEndView = Utils.findRequiredViewAsType(source, R.id.timeEnd, "field 'mTimeEndView'", TextView.class);
    target.mChronometerView = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'mChronometerView'", Chronometer.class);
    target.mStartView = Utils.findRequiredViewAsType(source, R.id.start, "field 'mStartView'", Button.class);
    target.mDescriptionView = Utils.findRequiredViewAsType(source, R.id.description, "field 'mDescriptionView'", TextView.class);
    target.mListRoundView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListRoundView'", RecyclerView.class);
    target.checkpointOrder = Utils.findRequiredViewAsType(source, R.id.checkpoint_order, "field 'checkpointOrder'", TextView.class);
    target.mProgressRound = Utils.findRequiredViewAsType(source, R.id.round_progress, "field 'mProgressRound'", ProgressBar.class);
    target.mCheckpointCount = Utils.findRequiredViewAsType(source, R.id.checkpoint_count, "field 'mCheckpointCount'", TextView.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoundDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTimeBeginView = null;
    target.mTimeEndView = null;
    target.mChronometerView = null;
    target.mStartView = null;
    target.mDescriptionView = null;
    target.mListRoundView = null;
    target.checkpointOrder = null;
    target.mProgressRound = null;
    target.mCheckpointCount = null;
    target.fab = null;
  }
}
