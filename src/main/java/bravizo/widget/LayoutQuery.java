/*
 * Works as a current-view cursor: id looks a view up, and every later call acts on that view until
 * the next id, returning this for chaining. Lookups go through the root view when one was given
 * and otherwise through the activity.
 */
package bravizo.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 按 id 找到布局里的控件后链式设置：显示、隐藏、文字、图片、点击、高度
 */
public class LayoutQuery {
    private final Activity activity;
    private final View rootView;
    /**
     * Null until id runs, or when the id is not found; each setter then does nothing.
     */
    private View view;

    public LayoutQuery(Activity activity) {
        this(activity, null);
    }

    public LayoutQuery(Activity activity, View rootView) {
        this.activity = activity;
        this.rootView = rootView;
    }

    public LayoutQuery id(int id) {
        view = rootView != null ? rootView.findViewById(id) : activity.findViewById(id);
        return this;
    }

    public LayoutQuery visible() {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public LayoutQuery gone() {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        return this;
    }

    public LayoutQuery text(CharSequence text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        return this;
    }

    public LayoutQuery image(int resId) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(resId);
        }
        return this;
    }

    public LayoutQuery clicked(View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
        return this;
    }

    /**
     * @param height 高度
     * @param dip    height 是否为 dp（否则为 px）
     */
    public LayoutQuery height(int height, boolean dip) {
        if (view != null) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            // Values of zero or below, such as MATCH_PARENT or WRAP_CONTENT, pass through
            // unconverted. Dp values are rounded: for example, 15 at density 1.5 gives 22.5 + 0.5,
            // which becomes 23 px.
            lp.height = dip && height > 0 ? (int) (height * view.getResources().getDisplayMetrics().density + 0.5f) : height;
            view.setLayoutParams(lp);
        }
        return this;
    }
}
