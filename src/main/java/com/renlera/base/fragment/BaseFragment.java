/*
 * Subclasses set layout_2 inside setContentView, and onCreateView inflates it into view before the
 * other init steps, which look up views in view. Posts use BaseActivity's shared client and API
 * root, but no progress dialog is shown. Replies and the failure toast are both skipped once the
 * fragment is no longer added.
 */
package com.renlera.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.renlera.base.activity.BaseActivity;
import com.renlera.utils.ToastUtil;

import cz.msebera.android.httpclient.Header;

/**
 * Base of every tab and page: setContentView() sets layout_2, which is inflated into view, then
 * initViews() → initDatas() → setDatas() → setListener(); ResumeDatas() on every resume. Posts
 * reply to {@link #Receive} of this fragment, on the main thread, while it is added.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    /**
     * Must be set in setContentView(). Left at 0, inflation fails, because 0 is not a valid layout
     * resource.
     */
    protected int layout_2;
    /**
     * Rebuilt on every onCreateView, so the views found in initViews always belong to the current
     * view.
     */
    protected View view;
    protected RequestParams params;
    protected Intent intent;

    public abstract void setContentView();

    public abstract void initViews();

    public abstract void initDatas();

    public abstract void setDatas();

    public abstract void setListener();

    public abstract void ResumeDatas();

    public void Receive(String requestname, String response) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setContentView();
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        view = inflater.inflate(layout_2, container, false);
        initViews();
        initDatas();
        setDatas();
        setListener();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        ResumeDatas();
    }

    public void post(final String requestname, RequestParams p) {
        BaseActivity.client.post(getContext(), BaseActivity.BASE_URL + requestname,
                p == null ? new RequestParams() : p, new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        // Once the fragment is removed, getContext() can be null, so the reply is
                        // dropped.
                        if (isAdded()) {
                            Receive(requestname, responseString);
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        if (isAdded()) {
                            ToastUtil.showShort(getContext(), "网络连接失败");
                        }
                    }
                });
    }

    /**
     * getContext() is null when the fragment is detached, so call this only while the fragment is
     * added.
     */
    public void Jump(Class<?> cls) {
        startActivity(new Intent(getContext(), cls));
    }

    public void Jump(Intent intent) {
        startActivity(intent);
    }
}
