/*
 * Connects SignInActivity's view fields and its onViewClicked handler to a layout. The constructor
 * looks up each id under the source view, checks its type and stores it on the activity. For the
 * five clickable ids it also installs a debouncing listener that forwards to onViewClicked.
 * unbind() reverses all of this and may run only once per binding; it clears the activity's fields
 * and detaches the listeners.
 */
package com.bellanix.huaxia.project.exam;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.bellanix.huaxia.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SignInActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, which also marks this binding as used.
   */
  private SignInActivity target;

  /**
   * The clickable views are kept here so unbind can detach their listeners. iv_left has no field
   * on the activity, so this is the only reference held to it.
   */
  private View ivRightView;
  private View ivSigninView;
  private View calendarPreView;
  private View calendarNextView;
  private View ivLeftView;

  public SignInActivity_ViewBinding(SignInActivity target) {
    // Uses the window's decor view as the root, so lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent or the view is of another type; the quoted text names the field
    // in the error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSigninTxtFlag = Utils.findRequiredViewAsType(source, R.id.tv_signin_txt_flag, "field 'tvSigninTxtFlag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    ivRightView = view;
    // After one click, the debouncing listener ignores further clicks until a reset posted to the
    // main thread runs, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", CircleImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvSigninNum = Utils.findRequiredViewAsType(source, R.id.tv_signin_num, "field 'tvSigninNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_signin, "field 'ivSignin' and method 'onViewClicked'");
    target.ivSignin = Utils.castView(view, R.id.iv_signin, "field 'ivSignin'", ImageView.class);
    ivSigninView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.calendar_pre, "field 'calendarPre' and method 'onViewClicked'");
    target.calendarPre = Utils.castView(view, R.id.calendar_pre, "field 'calendarPre'", ImageView.class);
    calendarPreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.calendarTitle = Utils.findRequiredViewAsType(source, R.id.calendar_title, "field 'calendarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.calendar_next, "field 'calendarNext' and method 'onViewClicked'");
    target.calendarNext = Utils.castView(view, R.id.calendar_next, "field 'calendarNext'", ImageView.class);
    calendarNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", MaterialCalendarView.class);
    // iv_left is looked up only to receive clicks; nothing on the activity stores it.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    ivLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignInActivity target = this.target;
    // A second unbind throws. The target is nulled before the fields are cleared, so any later
    // call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvSigninTxtFlag = null;
    target.ivRight = null;
    target.ivHead = null;
    target.tvUsername = null;
    target.tvSigninNum = null;
    target.ivSignin = null;
    target.calendarPre = null;
    target.calendarTitle = null;
    target.calendarNext = null;
    target.calendarView = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the activity as target.
    ivRightView.setOnClickListener(null);
    ivRightView = null;
    ivSigninView.setOnClickListener(null);
    ivSigninView = null;
    calendarPreView.setOnClickListener(null);
    calendarPreView = null;
    calendarNextView.setOnClickListener(null);
    calendarNextView = null;
    ivLeftView.setOnClickListener(null);
    ivLeftView = null;
  }
}
