/*
 * Sends GET requests or form/JSON POST requests through one shared OkHttp client, and reports each
 * result on the main thread to a CommonHttpResponser. Both sendRequest overloads fill a
 * Request.Builder and pass it to send, which enqueues the call. A response whose JSON "code" is
 * "y200" counts as success and its raw body is passed on. Any other code, an I/O failure or a
 * parse error becomes a failure carrying the server code or "-1". post moves every outcome to the
 * main looper, and for code "y300" it first starts the token-expired activity. The single instance
 * is created lazily, under the class lock, on the first getInstance call.
 */
package com.obvovik.commonlib.network;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.obvovik.commonlib.BillionCardConstants;
import com.obvovik.commonlib.utils.UIUtils;

import org.json.JSONObject;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class BaseNetworkManager {

    public enum HTTP_REQUEST_TYPE {GET, POST}

    private static BaseNetworkManager sInstance;
    private final OkHttpClient mClient = new OkHttpClient();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static synchronized BaseNetworkManager getInstance() {
        if (sInstance == null) {
            sInstance = new BaseNetworkManager();
        }
        return sInstance;
    }

    /**
     * For GET, params are appended directly after url with no '?' added, so url must already end
     * where the query begins. For example, "…/list?" with {a=1, b="x y"} gives "…/list?a=1&b=x+y",
     * with pairs in map iteration order.
     */
    public void sendRequest(HTTP_REQUEST_TYPE type, String url, Map<String, String> params, CommonHttpResponser responser) {
        Request.Builder builder = new Request.Builder();
        if (type == HTTP_REQUEST_TYPE.GET) {
            StringBuilder sb = new StringBuilder(url);
            if (params != null) {
                boolean first = true;
                for (Map.Entry<String, String> e : params.entrySet()) {
                    if (!first) {
                        sb.append('&');
                    }
                    first = false;
                    sb.append(encode(e.getKey())).append('=').append(encode(e.getValue()));
                }
            }
            builder.url(sb.toString()).get();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> e : params.entrySet()) {
                    // A null value is sent as an empty form field instead of being dropped.
                    form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
                }
            }
            builder.url(url).post(form.build());
        }
        send(builder, responser);
    }

    public void sendRequest(String url, String jsonBody, CommonHttpResponser responser) {
        // The JSON string goes out unchanged as the body, with a UTF-8 JSON media type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonBody);
        send(new Request.Builder().url(url).post(body), responser);
    }

    /**
     * A null input encodes as an empty string, and URLEncoder turns spaces into '+'. The fallback
     * returns the raw string only if UTF-8 were unsupported.
     */
    private static String encode(String s) {
        try {
            return URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    private void send(Request.Builder builder, final CommonHttpResponser responser) {
        Request request;
        // A runtime exception from build, such as no url having been set, is reported to the
        // responser as failure "-1" instead of being thrown to the caller.
        try {
            request = builder.build();
        } catch (RuntimeException e) {
            post(responser, "-1", String.valueOf(e.getMessage()), null);
            return;
        }
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // This runs on an OkHttp worker thread, so the result must go through post to
                // reach the UI thread.
                post(responser, "-1", String.valueOf(e.getMessage()), null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The whole body is read into memory. The finally block closes the response on
                    // every path, including parse errors.
                    String body = response.body().string();
                    JSONObject json = new JSONObject(body);
                    // A response without a "code" field is treated as failure "-1", with its
                    // "message" or an empty string.
                    String code = json.optString("code", "-1");
                    if ("y200".equals(code)) {
                        post(responser, null, null, body);
                    } else {
                        post(responser, code, json.optString("message", ""), null);
                    }
                } catch (Exception e) {
                    post(responser, "-1", String.valueOf(e.getMessage()), null);
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * A null code means success, and body is used only in that case. Every non-null code reaches
     * onFailed.
     */
    private void post(final CommonHttpResponser responser, final String code, final String msg, final String body) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (code == null) {
                    responser.onSuccess(body);
                    return;
                }
                // For "y300", an activity for the token-expired action is started in this app's
                // package before onFailed. NEW_TASK is needed because the context from UIUtils may
                // not be an activity.
                if ("y300".equals(code)) {
                    Context context = UIUtils.getContext();
                    Intent intent = new Intent(BillionCardConstants.ACTION_TOKEN_EXPIRED);
                    intent.putExtra("type", 0);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setPackage(context.getPackageName());
                    context.startActivity(intent);
                }
                responser.onFailed(code, msg);
            }
        });
    }
}
