/*
 * All screens share one static AsyncHttpClient, which BaseFragment uses as well, and each request
 * gets a private HTTP context layered over the shared one. post shows a progress dialog that the
 * reply closes. A reply that reaches a finishing screen is dropped after the dialog closes. A
 * "qiniu/uptoken" reply is stored in token before OnReceive runs, so a subclass can fetch a token
 * and then start a QiniuUpload with upCompletionHandler, whose result comes back through
 * onComplete.
 */
package com.renlera.base.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.TextHttpResponseHandler;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.renlera.lib.R;
import com.renlera.utils.QiniuUpload;
import com.renlera.utils.ToastUtil;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

/**
 * Base of every screen: the lifecycle setContentView() → initViews() → initDatas() → setDatas()
 * → setListener() (ResumeDatas() on every resume), the shared title bar, and form posts to the
 * JSON API whose replies come back to {@link #OnReceive} on the main thread.
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

    /** Web and API root; the system property "yishibang.baseUrl" points it elsewhere. */
    public static final String BASE_URL = System.getProperty("yishibang.baseUrl", "http://127.0.0.1:8080/");

    /**
     * The one client of all screens. Each request gets its own context over the client's shared
     * one: parallel requests would otherwise read each other's connection from it.
     */
    public static final AsyncHttpClient client = new AsyncHttpClient() {
        @Override
        protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient httpClient, HttpContext httpContext,
                HttpUriRequest uriRequest, String contentType, ResponseHandlerInterface responseHandler, Context context) {
            // BasicHttpContext with a parent reads through to the shared context for attributes it
            // lacks, but keeps its own writes local to this request.
            return super.newAsyncHttpRequest(httpClient, new BasicHttpContext(httpContext), uriRequest, contentType,
                    responseHandler, context);
        }
    };

    /**
     * Scratch parameters for subclasses to build a request in; nothing here reads them.
     */
    protected RequestParams params;
    /**
     * Shared Intent slot that subclasses fill, as SelectActivity does for its result.
     */
    protected Intent intent;
    /** The upload token from the last "qiniu/uptoken" reply. */
    protected String token;

    /**
     * Ends an image upload (QiniuUpload) on the main thread: onComplete with the file's address,
     * or, on failure, the progress dialog closed and "上传失败".
     */
    protected final UpCompletionHandler upCompletionHandler = new UpCompletionHandler() {
        @Override
        public void complete(final String key, final ResponseInfo info, org.json.JSONObject response) {
            // Posting to the main thread lets onComplete and the toast touch views.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // On success only onComplete runs, and the progress dialog is left as it was.
                    if (info.isOK()) {
                        onComplete(QiniuUpload.getUrl(key));
                    } else {
                        disMiss();
                        ToastUtil.showShort(BaseActivity.this, "上传失败");
                    }
                }
            });
        }
    };

    /**
     * Created by the first show() and reused afterwards; it is null until then.
     */
    private ProgressDialog progressDialog;

    public abstract void setContentView();

    public abstract void initViews();

    public abstract void initDatas();

    public abstract void setDatas();

    public abstract void setListener();

    public abstract void ResumeDatas();

    /** A reply to post/pullpost/otherPost, on the main thread. */
    public void OnReceive(String requestname, String response) {
    }

    /** Called with the file's address after an image upload. */
    public void onComplete(String imageurl) {
    }

    /**
     * The order matters: the layout must exist before initViews looks up views, and data before
     * setDatas fills them. setListener runs after setDatas, so filling views does not fire the
     * screen's own listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView();
        initViews();
        initDatas();
        setDatas();
        setListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ResumeDatas();
    }

    /**
     * Any layout with ivBack gets a button that finishes the screen, and ivRight is routed to this
     * screen's onClick; layouts without them are left alone. Subclasses must set their layout
     * through this method for the title bar to work.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        View back = findViewById(R.id.ivBack);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        View right = findViewById(R.id.ivRight);
        if (right != null) {
            right.setOnClickListener(this);
        }
    }

    /**
     * Writes to the layout's tvTitle, falling back to the window title when the layout has none.
     */
    public void setTitle(String title) {
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        if (tvTitle != null) {
            tvTitle.setText(title);
        } else {
            super.setTitle(title);
        }
    }

    public void setRightVisibility(int visibility) {
        View right = findViewById(R.id.ivRight);
        if (right != null) {
            right.setVisibility(visibility);
        }
    }

    /**
     * Casts ivRight to TextView, so the cast throws if the layout uses another view type under
     * that id.
     */
    public void setRightText(String text) {
        TextView right = (TextView) findViewById(R.id.ivRight);
        if (right != null) {
            right.setText(text);
        }
    }

    /**
     * Puts the drawable to the left of the text; resId 0 removes it.
     */
    public void setRightResource(int resId) {
        TextView right = (TextView) findViewById(R.id.ivRight);
        if (right != null) {
            right.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
        }
    }

    /**
     * Shows the blocking progress dialog that the reply will close. pullpost sends the same
     * request without a dialog.
     */
    public void post(String requestname, RequestParams p) {
        show();
        send(BASE_URL, requestname, p, true, false);
    }

    public void pullpost(String requestname, RequestParams p) {
        send(BASE_URL, requestname, p, false, false);
    }

    /**
     * Posts to another service's root; the system property "yishibang.otherBaseUrl" points it
     * elsewhere. A failure there is not shown.
     */
    public void otherPost(String baseUrl, String requestname, RequestParams p) {
        // The system property, when set, replaces the baseUrl argument.
        send(System.getProperty("yishibang.otherBaseUrl", baseUrl), requestname, p, false, true);
    }

    /**
     * dialog decides whether success closes the progress dialog, and quiet hides the failure
     * toast. The request name is appended as is, so the root must end with "/" as BASE_URL does. A
     * null parameter set becomes an empty one.
     */
    private void send(String baseUrl, final String requestname, RequestParams p, final boolean dialog, final boolean quiet) {
        client.post(this, baseUrl + requestname, p == null ? new RequestParams() : p, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                if (dialog) {
                    disMiss();
                }
                // Checked after closing the dialog, so a closing screen loses its dialog but never
                // reaches OnReceive.
                if (isFinishing()) {
                    return;
                }
                // An empty or unparseable reply sets token to null, and so does a JSON object
                // without "uptoken".
                if ("qiniu/uptoken".equals(requestname)) {
                    try {
                        JSONObject o = JSON.parseObject(responseString);
                        token = o.getString("uptoken");
                    } catch (RuntimeException e) {
                        token = null;
                    }
                }
                OnReceive(requestname, responseString);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // The dialog is closed on every failure, even for requests that never showed it;
                // disMiss does nothing when no dialog is showing.
                disMiss();
                if (!quiet && !isFinishing()) {
                    ToastUtil.showShort(BaseActivity.this, "网络连接失败");
                }
            }
        });
    }

    public void Jump(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void Jump(Intent intent) {
        startActivity(intent);
    }

    public void Jump(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /**
     * Skipped on a finishing screen. Repeated calls while the dialog is already showing do
     * nothing.
     */
    public void show() {
        if (isFinishing()) {
            return;
        }
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("加载中...");
        }
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void disMiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Closes a dialog that is still open at teardown, so it does not outlive the window.
        disMiss();
        super.onDestroy();
    }
}
