/*
 * Runs business requests as HTTP POSTs on a background thread pool and reports each outcome
 * through a RequestCallback. requestAsync first looks up the request string in the shared
 * ResponseCache's secondary store. On a hit, it writes the cached bean to a file named after its
 * class in the context's cache directory and calls onSuccess at once; on a miss, it submits a
 * RequestTask. The task posts the request body, reads the whole reply and hands it to
 * handleRequest, which parses it, writes the same class-named file, caches beans without an error
 * comment, and picks onSuccess or onError. The singleton keeps the latest context and task in
 * fields, so each requestAsync call replaces what cancelRequests and handleRequest see.
 */
package com.talrilix.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.talrilix.R;
import com.talrilix.cache.ResponseCache;
import com.talrilix.business.BusinessRequestBean;
import com.talrilix.business.BusinessResponseBean;
import com.talrilix.response.ResponseParser;
import com.networkbench.agent.impl.instrumentation.NBSInstrumentation;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

public class BusinessHttpClient {

    /**
     * Set true by handleRequest when the parsed bean has no error comment, and reset to false
     * whenever doRequest finishes.
     */
    private Boolean lastSucceeded = false;
    private Boolean requestInFlight = false;
    private Boolean pending = false;

    /**
     * The last context passed to requestAsync. handleRequest reads resources and the cache
     * directory from it, so a later call from another screen changes the context an earlier
     * in-flight task ends up using.
     */
    private Context context;

    private ResponseCache responseCache;

    private ThreadPoolExecutor executor;
    /**
     * Keyed weakly by context, so an entry disappears once its context is no longer referenced
     * elsewhere. Each context keeps only its newest future, because put replaces any earlier one.
     */
    private final Map<Context, WeakReference<Future<?>>> pendingFutures;
    /**
     * Only the most recently started task is kept, so cancelRequests can flag just that one.
     */
    private RequestTask requestTask;

    /**
     * The holder class defers creating the singleton until getInstance first runs, and class
     * initialization guarantees that creation happens once across threads.
     */
    private static final class InstanceHolder {
        public static final BusinessHttpClient INSTANCE = new BusinessHttpClient();
    }

    private BusinessHttpClient() {
        responseCache = ResponseCache.getInstance();
        // A cached pool creates threads as needed, so concurrent requests each get a thread
        // instead of queueing.
        executor = (ThreadPoolExecutor) Executors.newCachedThreadPool();
        pendingFutures = new WeakHashMap<Context, WeakReference<Future<?>>>();
    }

    public static BusinessHttpClient getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Cancels in two ways: it interrupts the future stored for this context, and it sets the
     * cancelled flag on the current task if this context started it, a flag the read loop checks
     * on every byte.
     */
    public void cancelRequests(Context context) {
        WeakReference<Future<?>> weakRef = pendingFutures.get(context);
        if (weakRef != null) {
            Future<?> future = weakRef.get();
            if (future != null) {
                future.cancel(true);
            }

        }
        if (requestTask != null && requestTask.owner == context) {
            requestTask.cancel();
        }
        // After removal, a second call for the same context finds no future to cancel.
        pendingFutures.remove(context);
    }

    private class RequestTask implements Runnable {
        private BusinessRequestBean requestBean;
        private RequestCallback callback;
        private boolean cancelled;
        private boolean handled;
        private Context owner;

        public RequestTask(BusinessRequestBean requestBean, RequestCallback callback) {
            this.cancelled = false;
            // Captures the client's context, which requestAsync has just set, so cancelRequests
            // can match the task to the caller that started it.
            this.owner = BusinessHttpClient.this.context;
            this.requestBean = requestBean;
            this.callback = callback;
        }

        public void cancel() {
            this.cancelled = true;
        }

        /**
         * Skips the request entirely if the worker thread is already interrupted. An interrupt
         * that arrives during the request leads to onCancel in addition to whatever doRequest
         * reported.
         */
        public void run() {
            if (!Thread.currentThread().isInterrupted()) {
                doRequest(requestBean);
                if (Thread.currentThread().isInterrupted()) {
                    callback.onCancel();
                }
            }
        }

        private void doRequest(BusinessRequestBean requestBean) {
            // 创建一个URL对象

            HttpURLConnection conn = null;
            InputStream is = null;
            try {
                Log.d("---requestUrl---", "-----" + requestBean.getRequestUrl());
                // The body is decoded with the platform default charset purely for logging.
                Log.d("----request----", "-----" + new String(requestBean.toBtyeArray()));
                URL mURL = new URL(requestBean.getRequestUrl());
                // The raw connection passes through NBSInstrumentation.openConnection before use.
                // A non-HTTP URL fails the cast and falls into the generic catch, which calls
                // onError.
                conn = (HttpURLConnection) NBSInstrumentation.openConnection(mURL.openConnection());

                // 设置参数
                conn.setDoOutput(true); // 需要输出
                conn.setDoInput(true); // 需要输入
                conn.setRequestMethod("POST"); // 设置POST方式连接
                conn.setUseCaches(false); // Post请求不能使用缓存
                conn.setInstanceFollowRedirects(true);
                // 设置请求属性
                // 连接主机的超时时间（单位：毫秒）
                conn.setConnectTimeout(10 * 1000);
                // 从主机读取数据的超时时间（单位：毫秒）
                conn.setReadTimeout(20 * 1000);
                conn.setRequestProperty("Connection", "Keep-Alive");
                conn.setRequestProperty("Charset", "UTF-8");

                // 连接
                conn.connect();

                // 写出请求数据
                if (requestBean != null) {
                    // The writer uses the platform default charset, and the body is rebuilt as a
                    // String from toBtyeArray first, so the bytes actually sent depend on that
                    // charset.
                    OutputStreamWriter os = new OutputStreamWriter(conn.getOutputStream());
                    // 向输出流写出数据
                    os.write(new String(requestBean.toBtyeArray()));
                    // 刷新输出流，将缓冲的数据写入底层流中
                    os.flush();
                    // Closing the writer completes the body. getInputStream below then waits for
                    // the response, and an HTTP error status makes it throw an IOException that
                    // ends in onError.
                    os.close();
                }

                // 从连接获得输入流
                is = conn.getInputStream();

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Reads one byte at a time so the cancelled flag is checked between bytes. A
                // cancel mid-read calls onCancel and returns, and the finally block still closes
                // the stream and connection.
                while (true) {
                    int ch = is.read();
                    if (ch == -1) {
                        break;
                    }
                    if (cancelled) {
                        callback.onCancel();
                        return;
                    }
                    baos.write(ch);
                }
                baos.close();
                // Decoded with the platform default charset.
                String result = new String(baos.toByteArray());

                Log.d("----RESULT----", "-----" + result);
                // A cancel flagged after the last byte was read skips handleRequest; onCancel then
                // can only come from run's interrupt check.
                if (!cancelled) {
                    handleRequest(requestBean, result, callback);
                    // Marked so that a failure after this point, such as in the close calls, does
                    // not report a second outcome.
                    handled = true;
                }

            } catch (MalformedURLException e) {
                // Every catch sends the same message, meaning invalid connection address, whatever
                // the cause, including timeouts from the 10 s connect and 20 s read limits.
                e.printStackTrace();
                Log.d("---error1---", "-----" + e.toString());
                if (!handled) {
                    callback.onError("无效的连接地址");
                }
            } catch (ProtocolException e) {
                e.printStackTrace();
                Log.d("---error2---", "-----" + e.toString());
                if (!handled) {
                    callback.onError("无效的连接地址");
                }
            } catch (IOException e) {
                e.printStackTrace();
                Log.d("---error3---", "-----" + e.toString());
                if (!handled) {
                    callback.onError("无效的连接地址");
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("---error4---", "-----" + e.toString());
                if (!handled) {
                    callback.onError("无效的连接地址");
                }
            } finally {
                try {
                    if (is != null)
                        is.close();
                    if (conn != null)
                        conn.disconnect();
                    // These flags are reset on every exit path, including the early return on
                    // cancel.
                    lastSucceeded = false;
                    requestInFlight = false;
                } catch (Exception e) {
                    e.printStackTrace();
                    if (!handled) {
                        callback.onError("无效的连接地址");
                    }
                    lastSucceeded = false;
                    requestInFlight = false;
                }
            }
        }

    }

    /**
     * A null or empty request string is reported as an error without parsing. Otherwise the parsed
     * bean is written to a class-named cache file, and a null error comment counts as success. A
     * successful bean is stored in the secondary cache under the request string, so the next
     * requestAsync with that string skips the network.
     */
    public void handleRequest(BusinessRequestBean requestBean, String response,
                              RequestCallback callback) {
        ResponseParser responseParser = ResponseParser.getInstance();
        boolean succeeded = false;
        try {
            String requestString = requestBean.getRequestString();
            if (requestString == null || requestString.equals("")) {
                callback.onError(context.getResources().getString(R.string.about_us));
            } else {
                BusinessResponseBean responseBean = responseParser.parseResponse(requestBean,
                        response);
                // The file is written before the error check, so even a bean carrying an error
                // comment replaces the earlier file for its class.
                responseCache.writeObjectFile(context.getCacheDir() + "/" + responseBean.getClass().getName(), responseBean);
                if (responseBean.getErrorComment() == null) {
                    lastSucceeded = true;
                    succeeded = true;
                    responseCache.putSecondary(requestString, responseBean);
                    callback.onSuccess();
                } else {
                    lastSucceeded = false;
                    callback.onError(responseBean.getErrorComment());
                }
            }
        } catch (Exception e) {
            // Once the bean has counted as a success, an exception from putSecondary or onSuccess
            // is only printed, not reported as an error.
            if (!succeeded) {
                callback.onError(context.getResources().getString(R.string.about_us));
            }
            e.printStackTrace();
        }
    }

    /**
     * Returns true if any network listed by the ConnectivityManager is in the CONNECTED state; a
     * missing manager or list gives false. It is static and does not touch the client's state.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] ni = cm.getAllNetworkInfo();
            if (ni != null) {
                for (int i = 0; i < ni.length; i++) {
                    if (ni[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * A null callback makes the call do nothing. On a cache hit the context must be non-null for
     * its cache directory; on a miss the future is recorded only for a non-null context.
     */
    public void requestAsync(Context context, BusinessRequestBean requestBean,
                             RequestCallback callback) {
        if (callback != null) {
            BusinessResponseBean responseBean = responseCache.getSecondary(requestBean
                    .getRequestString());
            // Set before the task is built, so the new RequestTask records this context as its
            // owner.
            this.context = context;
            if (responseBean == null) {
                requestTask = new RequestTask(requestBean, callback);
                Future<?> future = executor.submit(requestTask);
                if (context != null) {
                    WeakReference<Future<?>> weakRef = new WeakReference<Future<?>>(future);
                    pendingFutures.put(context, weakRef);

                }
            }
            else {
                String className = responseBean.getClass().getName();
                responseCache.writeObjectFile(context.getCacheDir() + "/" + className, responseBean);
                // A hit calls onSuccess synchronously on the caller's thread, while a miss reports
                // from a pool thread.
                callback.onSuccess();
            }
        }
    }

}
