package com.ixnoria.live.base.recyclerview.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows one of four states over a list: 0 the content (the child given in the layout), 1 the network
 * error view, 2 the empty view, 3 the loading view. The state views are made when first shown.
 */
public class MultiStateView extends FrameLayout {
    private static final int VIEW_STATE_CONTENT = 0;
    private static final int VIEW_STATE_ERROR = 1;
    private static final int VIEW_STATE_EMPTY = 2;
    private static final int VIEW_STATE_LOADING = 3;

    private final View[] stateViews = new View[4];
    private int viewState = VIEW_STATE_CONTENT;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0 && stateViews[VIEW_STATE_CONTENT] == null) {
            stateViews[VIEW_STATE_CONTENT] = getChildAt(0);
        }
    }

    /** The view of a state (0 content, 1 error, 2 empty, 3 loading), made on first use. */
    public View getView(int state) {
        if (state < 0 || state >= stateViews.length) {
            return null;
        }
        if (stateViews[state] == null && state != VIEW_STATE_CONTENT) {
            View view;
            if (state == VIEW_STATE_ERROR) {
                view = new ErrorView(getContext(), null);
            } else if (state == VIEW_STATE_EMPTY) {
                view = new EmptyView(getContext(), null);
            } else {
                view = new LoadingView(getContext(), null);
            }
            view.setVisibility(state == viewState ? VISIBLE : GONE);
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            stateViews[state] = view;
        }
        return stateViews[state];
    }

    public View getStateView(int state) {
        return getView(state);
    }

    public void setViewState(int state) {
        viewState = state;
        getView(state);
        for (int i = 0; i < stateViews.length; i++) {
            if (stateViews[i] != null) {
                stateViews[i].setVisibility(i == state ? VISIBLE : GONE);
            }
        }
    }
}
