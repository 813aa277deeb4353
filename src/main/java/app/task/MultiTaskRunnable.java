/*
 * Runs one of many unrelated small jobs, chosen by the integer kind and applied to the untyped
 * target and argument that a constructor stored. run() casts those two fields to the types its
 * branch expects. The jobs cover closing a progress dialog, finishing a book download, loading and
 * showing ads, messenger IPC binding and timeouts, API connection and sign-in handoff, app set ID
 * persistence, promise continuations and listener callbacks, detaching input-field watchers, and
 * draining a limited dispatcher's queue. Outside the constructors, argument is reassigned only by
 * the default branch, which reuses this object for each next queued task.
 */
package app.task;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.v4.media.StringConcat;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

import ads.AdLoader;
import ads.AdRequest;
import ads.BaseAdView;

import adsclient.AdRequestParcel;
import adsclient.AdViewHolder;
import adsclient.ClientSettings;

import adsengine.ClickSignalAppender;
import adsengine.ErrorReporter;
import adsengine.Flag;
import adsengine.Flags;
import adsengine.Metrics;
import adsengine.MetricsSink;
import adsengine.Signal;
import adsengine.SignalException;
import adsengine.SignalFuture;
import adsengine.SignalQueue;

import adsruntime.AdsRuntime;

import api.ApiClient;

import apimanager.ApiConnection;
import apimanager.ConnectionHandler;
import apimanager.PendingApiCall;
import apimanager.SignInCoordinator;

import appset.AppSetException;
import appset.AppSetIdStore;

import appsetid.AppSetIdInfo;

import books.BookAdapter;
import books.BookViewHolder;

import callbacks.DownloadCallback;

import common.Checks;

import coroutine.EmptyContext;

import dispatch.LimitedDispatcher;

import download.DownloadTask;

import dynamic.ObjectUnwrapper;
import dynamic.ObjectWrapper;

import exceptions.ExceptionHandlers;

import gmsclient.AccountAccessor;
import gmsclient.AccountAccessorProxy;
import gmsclient.BaseClient;
import gmsclient.ResolveAccountResponse;
import gmsclient.ScopedClient;

import helpers.AppHelpers;

import inputfield.ClearTextIconDelegate;
import inputfield.DropdownIconDelegate;
import inputfield.DropdownPopupHandler;
import inputfield.EditTextDetachHandler;
import inputfield.PasswordToggleIconDelegate;

import java.io.File;
import java.util.Collections;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;

import messaging.ConnectionTask;
import messaging.MessengerConnection;
import messaging.Request;
import messaging.RequestException;

import overlay.AdOverlay;
import overlay.OverlayHandle;

import registry.Registry;

import requests.RequestParcels;

import result.DownloadResult;

import signinapi.SignInResponse;

import status.ConnectionResult;

import tagging.SignalCollector;
import tagging.TaggingLibraryJsInterface;

import tasks.CancelListener;
import tasks.CompleteListener;
import tasks.ContinuationCompletion;
import tasks.ExecutionFailure;
import tasks.FailureListener;
import tasks.ImmediateExecutor;
import tasks.ListenerEntry;
import tasks.Promise;
import tasks.PromiseImpl;
import tasks.PromiseSource;
import tasks.SuccessContinuation;
import tasks.SuccessListener;
import tasks.TaskExecutors;

import threading.BackgroundThreadFactory;

import ui.Toasts;

public final class MultiTaskRunnable implements Runnable {

    /** Selects which of the bundled tasks {@link #run()} performs. */
    public final int kind;

    /**
     * Object the chosen task acts on. Its expected runtime type differs per kind, so pairing a
     * kind with the wrong object fails with ClassCastException inside run().
     */
    public final Object target;

    /**
     * Kept non-final because the default branch replaces it with each next task taken from the
     * dispatcher while this runnable keeps draining.
     */
    public Object argument;

    /**
     * Takes kind first. The constructor further down takes the same values in reverse order, so
     * callers must match the order to the overload they use.
     */
    public MultiTaskRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Holds the entry's handle as a lock while reading its listener and delivering the promise's
     * result, so delivery is serialized with anything else that syncs on that handle. A null
     * listener is skipped. This is what kind 20 runs.
     */
    private final void notifySuccess() {
        synchronized (((ListenerEntry) this.target).handle) {
            SuccessListener listener = (SuccessListener) ((ListenerEntry) this.target).listener;
            if (listener != null) {
                listener.onSuccess(((Promise) this.argument).getResult());
            }
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            // Closes the progress dialog first, if one exists and is still showing, then shows the
            // interstitial over the loading screen's activity. A null dialog is allowed.
            case 0: {
                Dialog dialog = (ProgressDialog) this.argument;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                AppHelpers.adController.showInterstitial(((LoadingTask) this.target).screen.activity);
                return;
            }
            // Lowers the calling thread's priority to background before running the wrapped
            // runnable. A failure there is swallowed, and the priority stays lowered on that
            // thread after the runnable returns.
            case 1:
                try {
                    ((BackgroundThreadFactory) this.target).getClass();
                    // Any failure to set the background priority is ignored so the task still runs.
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                } catch (Throwable th) {
                }
                ((Runnable) this.argument).run();
                return;
            case 2: {
                // Updates the row only while a callback is still attached. The cleanup further
                // down runs either way.
                DownloadCallback callback = ((DownloadTask) this.target).callback;
                if (callback != null) {
                    DownloadResult result = (DownloadResult) this.argument;
                    ((BookAdapter) callback.adapter).onDownloadFinished((BookViewHolder) callback.holder, (File) callback.file);
                    ((BookViewHolder) callback.holder).progressView.setVisibility(View.GONE);
                    ((BookViewHolder) callback.holder).cancelView.setVisibility(View.GONE);
                    ((BookViewHolder) callback.holder).downloadView.setVisibility(View.VISIBLE);
                    Context context;
                    String message;
                    // The not-found flag is checked before the network-error flag, so when both
                    // are set only the not-found toast appears. When neither is set, no toast is
                    // shown.
                    if (result.notFound) {
                        context = ((BookAdapter) callback.adapter).context;
                        message = StringConcat.concat(StringConcat.builder("\u09b8\u09be\u09b0\u09cd\u09ad\u09be\u09b0\u09c7 "),
                                (String) callback.bookName,
                                " \u09ac\u0987 \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u099a\u09cd\u099b\u09c7 \u09a8\u09be \ud83d\udd0d");
                        Toasts.show(context, message);
                    } else if (result.networkError) {
                        context = ((BookAdapter) callback.adapter).context;
                        message = "\u0987\u09a8\u09cd\u099f\u09be\u09b0\u09a8\u09c7\u099f \u0995\u09be\u09a8\u09c7\u0995\u09b6\u09be\u09a8\u09c7 \u09b8\u09ae\u09b8\u09cd\u09af\u09be \u09b9\u09df\u09c7\u099b\u09c7 \ud83d\udce1";
                        Toasts.show(context, message);
                    }
                }
                // Clears the call, callback and listener so the finished task holds no references
                // to the row or the adapter.
                DownloadTask task = (DownloadTask) this.target;
                task.call = null;
                task.callback = null;
                task.listener = null;
                // Double-checked lazy creation: the second null test inside the class lock stops
                // two threads that both saw null from each building a registry.
                if (Registry.instance == null) {
                    synchronized (Registry.class) {
                        if (Registry.instance == null) {
                            Registry.instance = new Registry(0);
                        }
                    }
                }
                // Drops the task from the shared registry by its id, so the task is no longer
                // tracked once it has finished.
                Registry.instance.entries.remove(task.id);
                return;
            }
            case 3: {
                // Unwraps the wrapped object into a View and adds it to the holder's container.
                // The unwrapped object must really be a View, or the cast fails.
                AdViewHolder holder = (AdViewHolder) this.argument;
                ObjectWrapper wrapper = (ObjectWrapper) this.target;
                holder.getClass();
                View view = (View) ObjectUnwrapper.unwrap(wrapper);
                holder.container.addView(view);
                return;
            }
            // Sets the overlay activity's window background to the drawable passed as target.
            case 4:
                ((AdOverlay) ((OverlayHandle) this.argument).overlay).activity.getWindow().setBackgroundDrawable((Drawable) this.target);
                return;
            case 5: {
                MetricsSink sink = (MetricsSink) this.argument;
                Long startTime = (Long) this.target;
                AdsRuntime.instance.clock.getClass();
                // Records the time since startTime, read on the elapsed-realtime clock, under the
                // key "cld_r". For example, a start of 10,000 ms and a current value of 10,250 ms
                // records 250. The start value has to come from the same clock for the difference
                // to mean anything.
                Metrics.recordElapsed(sink, "cld_r", SystemClock.elapsedRealtime() - startTime);
                return;
            }
            case 6: {
                SignalCollector collector = (SignalCollector) this.argument;
                Signal[] signals = (Signal[]) this.target;
                collector.getClass();
                // Only the first array slot is read, and a null there makes this a no-op.
                Signal signal = signals[0];
                if (signal != null) {
                    SignalQueue queue = collector.signalQueue;
                    SignalFuture future = AppHelpers.toSignalFuture(signal);
                    synchronized (queue) {
                        // The future goes to the head of the pending deque rather than the tail.
                        // Locking on the queue serializes this with other code that syncs on it.
                        queue.pending.addFirst(future);
                    }
                }
                return;
            }
            case 7: {
                TaggingLibraryJsInterface jsInterface = (TaggingLibraryJsInterface) this.argument;
                String url = (String) this.target;
                jsInterface.getClass();
                Uri uri = Uri.parse(url);
                try {
                    // With the flag on, the preferred appender is used when present, with a
                    // fallback to the default appender. With the flag off, the default appender is
                    // always used.
                    Flag flag = Flags.CLICK_SIGNAL_APPENDER;
                    if ((Boolean) ClientSettings.instance.flags.get(flag)) {
                        ClickSignalAppender appender = jsInterface.preferredAppender;
                        if (appender != null) {
                            uri = appender.appendClickSignal(uri, jsInterface.context, jsInterface.view, null);
                        } else {
                            uri = jsInterface.signalAppender.appendClickSignal(uri, jsInterface.context, jsInterface.view, null);
                        }
                    } else {
                        uri = jsInterface.signalAppender.appendClickSignal(uri, jsInterface.context, jsInterface.view, null);
                    }
                } catch (SignalException e) {
                    Checks.warn("Failed to append the click signal to URL: ", e);
                    AdsRuntime.instance.errorReporter.report("TaggingLibraryJsInterface.recordClick", e);
                }
                jsInterface.urlPinger.ping(uri.toString(), null);
                return;
            }
            case 8: {
                AdLoader loader = (AdLoader) this.argument;
                AdRequestParcel request = (AdRequestParcel) this.target;
                loader.getClass();
                // Builds the request parcel from the loader's context and sends it to the remote
                // service. A RemoteException is logged and not rethrown, so the caller gets no
                // failure signal.
                try {
                    loader.service.loadAd(RequestParcels.build(loader.context, request));
                } catch (RemoteException e) {
                    Checks.error("Failed to load ad.", e);
                }
                return;
            }
            case 9: {
                BaseAdView adView = (BaseAdView) this.argument;
                AdRequest request = (AdRequest) this.target;
                try {
                    // An IllegalStateException from the delegate is reported through the reporter
                    // for the view's context under "BaseAdView.loadAd" and is not rethrown.
                    adView.delegate.load(request.internalRequest);
                } catch (IllegalStateException e) {
                    ErrorReporter.forContext(adView.getContext()).reportException("BaseAdView.loadAd", e);
                }
                return;
            }
            case 10: {
                MessengerConnection connection = (MessengerConnection) this.argument;
                IBinder binder = (IBinder) this.target;
                // Everything runs under the connection's lock, so the state change and the queued
                // follow-up cannot interleave with other code that syncs on the connection.
                synchronized (connection) {
                    if (binder == null) {
                        connection.fail(0, "Null service connection");
                    } else {
                        boolean bound = false;
                        String message = null;
                        try {
                            // Wrapping the binder can throw RemoteException. In that case bound
                            // stays false and the exception message becomes the failure reason
                            // below.
                            connection.messenger = new Registry(binder);
                            bound = true;
                        } catch (RemoteException e) {
                            message = e.getMessage();
                        }
                        if (bound) {
                            // The state is set before the follow-up task is queued, so that task
                            // sees the new state when it runs on the client's executor.
                            connection.state = 2;
                            connection.client.executor.execute(new ConnectionTask(connection, 1));
                        } else {
                            connection.fail(0, message);
                        }
                    }
                }
                return;
            }
            case 11: {
                MessengerConnection connection = (MessengerConnection) this.argument;
                int requestId = ((Request) this.target).requestId;
                synchronized (connection) {
                    // Acts only if the request is still pending. If a response already removed it,
                    // the timeout does nothing.
                    Request request = (Request) connection.pendingRequests.get(requestId);
                    if (request != null) {
                        Log.w("MessengerIpcClient", "Timing out request: " + requestId);
                        // Removing the request before failing it means a late response can no
                        // longer find it.
                        connection.pendingRequests.remove(requestId);
                        request.failWith(new RequestException("Timed out waiting for response", null));
                        // Gives the connection a chance to stop once this timed-out request has
                        // been cleared.
                        connection.stopIfIdle();
                    }
                }
                return;
            }
            case 12: {
                ConnectionHandler handler = (ConnectionHandler) this.target;
                // No connection registered for the handler's key means there is nothing to update,
                // and the result is ignored.
                ApiConnection connection = (ApiConnection) handler.manager.connections.get(handler.apiKey);
                if (connection != null) {
                    ConnectionResult result;
                    if (((ConnectionResult) this.argument).isSuccess()) {
                        handler.connected = true;
                        // For clients that need sign-in, the remote service is requested only if
                        // sign-in has already stored an account accessor. Otherwise it waits for
                        // the sign-in branch (kind 13), which makes the call itself once connected
                        // is true.
                        if (handler.client.requiresSignIn()) {
                            if (handler.connected) {
                                AccountAccessor accessor = handler.accountAccessor;
                                if (accessor != null) {
                                    ((BaseClient) handler.client).getRemoteService(accessor, handler.scopes);
                                    return;
                                }
                            }
                            return;
                        }
                        // For clients without sign-in, the service is requested with no accessor
                        // and a scope set taken from the client.
                        try {
                            ApiClient client = handler.client;
                            ScopedClient scopedClient = (ScopedClient) client;
                            Set scopes = scopedClient.requiresSignIn() ? scopedClient.requiredScopes : Collections.emptySet();
                            ((BaseClient) client).getRemoteService(null, scopes);
                            return;
                        } catch (SecurityException e) {
                            Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                            ((BaseClient) handler.client).disconnectWithReason("Failed to get service from broker.");
                            result = new ConnectionResult(10);
                        }
                    } else {
                        result = (ConnectionResult) this.argument;
                    }
                    // Reached for an unsuccessful incoming result or after the SecurityException,
                    // and both go to the connection's failure handling.
                    connection.handleFailure(result, null);
                }
                return;
            }
            case 13: {
                SignInCoordinator coordinator = (SignInCoordinator) this.target;
                SignInResponse response = (SignInResponse) this.argument;
                ConnectionResult result = response.connectionResult;
                // Success needs two checks: the sign-in result, then the nested resolve-account
                // result. A failure at either level goes to the handler's onConnectionFailed.
                if (result.isSuccess()) {
                    ResolveAccountResponse accountResponse = response.resolveAccountResponse;
                    Checks.checkNotNull(accountResponse);
                    result = accountResponse.connectionResult;
                    if (result.isSuccess()) {
                        ConnectionHandler handler = coordinator.connectionHandler;
                        IBinder binder = accountResponse.accountAccessorBinder;
                        AccountAccessor accessor = null;
                        // queryLocalInterface returns the in-process implementation when there is
                        // one. Otherwise the binder is wrapped in a proxy, and a null binder
                        // leaves the accessor null.
                        if (binder != null) {
                            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                            if (localInterface instanceof AccountAccessor) {
                                accessor = (AccountAccessor) localInterface;
                            } else {
                                accessor = new AccountAccessorProxy(binder);
                            }
                        }
                        Set scopes = coordinator.scopes;
                        handler.getClass();
                        // Stores the accessor and scopes on the handler either way. The service is
                        // requested now only if the connection is already up; otherwise the
                        // connection branch (kind 12) uses the stored values when it succeeds.
                        if (accessor != null && scopes != null) {
                            handler.accountAccessor = accessor;
                            handler.scopes = scopes;
                            if (handler.connected) {
                                ((BaseClient) handler.client).getRemoteService(accessor, scopes);
                            }
                        } else {
                            // A missing accessor or scope set is treated as a connection failure.
                            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                            handler.onConnectionFailed(new ConnectionResult(4));
                        }
                    } else {
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: " + result, new Exception());
                        coordinator.connectionHandler.onConnectionFailed(result);
                    }
                } else {
                    coordinator.connectionHandler.onConnectionFailed(result);
                }
                ((BaseClient) coordinator.signInClient).disconnect();
                return;
            }
            case 14:
                ((PendingApiCall) this.target).getClass();
                return;
            case 15: {
                AppSetIdStore store = (AppSetIdStore) this.argument;
                PromiseSource source = (PromiseSource) this.target;
                // Reads the stored ID and its last-used time from a private preferences file. A
                // missing time reads as -1, which makes expiry -1.
                String appSetId = store.context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE)
                        .getString("app_set_id", null);
                long lastUsed = store.context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE)
                        .getLong("app_set_id_last_used_time", -1L);
                // The stored ID is reused only within 390 days of its last use.
                long expiry = lastUsed != -1L ? 33696000000L + lastUsed : -1L;
                AppSetException failure = null;
                // The ID is reused only when it exists and now is at or before expiry. For
                // example, a last use at 1,000,000,000,000 ms gives an expiry of 1,033,696,000,000
                // ms. Because a missing time makes expiry -1, a missing time always forces a new
                // ID.
                if (appSetId != null && System.currentTimeMillis() <= expiry) {
                    try {
                        // Reusing the ID refreshes its last-used time. If that write fails, the
                        // promise is rejected even though a valid ID was read.
                        AppSetIdStore.updateLastUsedTime(store.context);
                    } catch (AppSetException e) {
                        failure = e;
                    }
                } else {
                    // A new random UUID replaces a missing or expired ID.
                    appSetId = UUID.randomUUID().toString();
                    try {
                        Context context = store.context;
                        // commit() writes synchronously and returns whether it worked. The ID is
                        // written first, then the last-used time, then the creation time. A
                        // failure partway through leaves the earlier writes in place and rejects
                        // the promise.
                        if (!context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE).edit()
                                .putString("app_set_id", appSetId).commit()) {
                            Log.e("AppSet", "Failed to store app set ID generated for App " + context.getPackageName());
                            throw new AppSetException("Failed to store the app set ID.");
                        }
                        AppSetIdStore.updateLastUsedTime(context);
                        if (!context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE).edit()
                                .putLong("app_set_id_creation_time", System.currentTimeMillis()).commit()) {
                            Log.e("AppSet", "Failed to store app set ID creation time for App " + context.getPackageName());
                            throw new AppSetException("Failed to store the app set ID creation time.");
                        }
                    } catch (AppSetException e) {
                        failure = e;
                    }
                }
                // Exactly one of the exception and the result is delivered to the source.
                if (failure != null) {
                    source.promise.setException(failure);
                    return;
                }
                source.setResult(new AppSetIdInfo(appSetId, 1));
                return;
            }
            case 16:
                // A canceled antecedent cancels the result promise without calling the
                // continuation.
                if (((PromiseImpl) this.argument).canceled) {
                    ((ContinuationCompletion) this.target).resultPromise.cancel();
                } else {
                    Object result;
                    try {
                        result = ((ContinuationCompletion) this.target).continuation.apply((Promise) this.argument);
                    } catch (ExecutionFailure failure) {
                        // An ExecutionFailure is unwrapped so the result promise gets its
                        // Exception cause. A non-Exception cause leaves the wrapper itself as the
                        // failure.
                        if (failure.getCause() instanceof Exception) {
                            ((ContinuationCompletion) this.target).resultPromise.setException((Exception) failure.getCause());
                        } else {
                            ((ContinuationCompletion) this.target).resultPromise.setException(failure);
                        }
                        return;
                    } catch (Exception e) {
                        ((ContinuationCompletion) this.target).resultPromise.setException(e);
                        return;
                    }
                    ((ContinuationCompletion) this.target).resultPromise.setResult(result);
                }
                return;
            case 17: {
                Promise next;
                try {
                    // The continuation returns another promise, and the result promise is
                    // completed from that promise's outcome rather than from this value.
                    next = (Promise) ((ContinuationCompletion) this.target).continuation.apply((Promise) this.argument);
                } catch (ExecutionFailure failure) {
                    if (failure.getCause() instanceof Exception) {
                        ((ContinuationCompletion) this.target).resultPromise.setException((Exception) failure.getCause());
                    } else {
                        ((ContinuationCompletion) this.target).resultPromise.setException(failure);
                    }
                    return;
                } catch (Exception e) {
                    ((ContinuationCompletion) this.target).resultPromise.setException(e);
                    return;
                }
                // A null promise from the continuation is turned into a NullPointerException
                // failure, not a crash.
                if (next == null) {
                    ((ContinuationCompletion) this.target).onFailure(new NullPointerException("Continuation returned null"));
                } else {
                    ContinuationCompletion completion = (ContinuationCompletion) this.target;
                    // The completion listens for success and failure on the returned promise using
                    // the immediate executor, so the result promise follows it directly.
                    ImmediateExecutor executor = TaskExecutors.IMMEDIATE;
                    next.addSuccessListener(executor, completion);
                    next.addFailureListener(executor, completion);
                    PromiseImpl nextImpl = (PromiseImpl) next;
                    // The cancel listener is added straight to the promise's queue, and
                    // flushListeners is then called so the queued entries are processed.
                    ListenerEntry entry = new ListenerEntry(executor, (CancelListener) completion);
                    nextImpl.listenerQueue.add(entry);
                    nextImpl.flushListeners();
                }
                return;
            }
            case 18:
                // Holds the entry's handle as a lock and calls the complete listener with the
                // finished promise. A null listener is skipped.
                synchronized (((ListenerEntry) this.target).handle) {
                    CompleteListener listener = (CompleteListener) ((ListenerEntry) this.target).listener;
                    if (listener != null) {
                        listener.onComplete((Promise) this.argument);
                    }
                }
                return;
            case 19:
                synchronized (((ListenerEntry) this.target).handle) {
                    FailureListener listener = (FailureListener) ((ListenerEntry) this.target).listener;
                    if (listener != null) {
                        // The failure listener needs a non-null exception, and a failed promise
                        // reporting none throws in the null check.
                        Exception exception = ((Promise) this.argument).getException();
                        Checks.checkNotNull(exception);
                        listener.onFailure(exception);
                    }
                }
                return;
            case 20:
                notifySuccess();
                return;
            case 21: {
                PromiseImpl next;
                try {
                    // Calls the success continuation stored in the entry's handle with the result.
                    // CancellationException is caught before the general Exception handler, so it
                    // becomes a cancel instead of a failure. ExecutionFailure is unwrapped as in
                    // kind 16.
                    next = ((SuccessContinuation) ((ListenerEntry) this.target).handle).then(((Promise) this.argument).getResult());
                } catch (ExecutionFailure failure) {
                    if (failure.getCause() instanceof Exception) {
                        ((ListenerEntry) this.target).onFailure((Exception) failure.getCause());
                    } else {
                        ((ListenerEntry) this.target).onFailure(failure);
                    }
                    return;
                } catch (CancellationException e) {
                    ((ListenerEntry) this.target).onCanceled();
                    return;
                } catch (Exception e) {
                    ((ListenerEntry) this.target).onFailure(e);
                    return;
                }
                // As in kind 17, a null promise becomes a failure. Otherwise the entry subscribes
                // to the returned promise's success, failure and cancel so it completes with that
                // promise.
                if (next == null) {
                    ((ListenerEntry) this.target).onFailure(new NullPointerException("Continuation returned null"));
                } else {
                    ListenerEntry entry = (ListenerEntry) this.target;
                    ImmediateExecutor executor = TaskExecutors.IMMEDIATE;
                    next.addSuccessListener(executor, entry);
                    next.addFailureListener(executor, entry);
                    ListenerEntry cancelEntry = new ListenerEntry(executor, (CancelListener) entry);
                    next.listenerQueue.add(cancelEntry);
                    next.flushListeners();
                }
                return;
            }
            case 22:
                // Runs the callable and completes the promise with its value. Errors and other
                // non-Exception throwables are wrapped in RuntimeException because the promise
                // only accepts an Exception.
                try {
                    ((PromiseImpl) this.argument).setResult(((Callable) this.target).call());
                } catch (Exception e) {
                    ((PromiseImpl) this.argument).setException(e);
                } catch (Throwable th) {
                    ((PromiseImpl) this.argument).setException(new RuntimeException(th));
                }
                return;
            // Detaches the clear-text delegate's watcher from the edit text.
            case 23:
                ((EditText) this.argument).removeTextChangedListener(((ClearTextIconDelegate) ((EditTextDetachHandler) this.target).delegate).textWatcher);
                return;
            case 24: {
                // Reads whether the dropdown popup is showing, updates the delegate's icon state,
                // then stores the flag.
                boolean popupShowing = ((AutoCompleteTextView) this.argument).isPopupShowing();
                ((DropdownIconDelegate) ((DropdownPopupHandler) this.target).delegate).updateDropdownState(popupShowing);
                ((DropdownIconDelegate) ((DropdownPopupHandler) this.target).delegate).dropdownShowing = popupShowing;
                return;
            }
            // Detaches the dropdown delegate's watcher from the auto-complete field.
            case 25:
                ((AutoCompleteTextView) this.argument).removeTextChangedListener(((DropdownIconDelegate) ((EditTextDetachHandler) this.target).delegate).textWatcher);
                return;
            // Detaches the password-toggle delegate's watcher from the edit text.
            case 26:
                ((EditText) this.argument).removeTextChangedListener(((PasswordToggleIconDelegate) ((EditTextDetachHandler) this.target).delegate).textWatcher);
                return;
            default: {
                // Drains queued tasks; after 16 rounds it hands the thread back when the dispatcher asks for it.
                int rounds = 0;
                // Each round runs the current task and then pulls the next one. The loop continues
                // while fewer than 16 rounds have run, or while the dispatcher reports that no
                // dispatch is needed. For example, on the 16th round rounds becomes 16, and if
                // dispatch is needed the loop exits with the next task already stored.
                do {
                    try {
                        ((Runnable) this.argument).run();
                    } catch (Throwable th) {
                        // A throwing task is passed to the exception handlers so the remaining
                        // queued tasks still run.
                        ExceptionHandlers.handle(EmptyContext.INSTANCE, th);
                    }
                    LimitedDispatcher limited = (LimitedDispatcher) this.target;
                    Runnable runnable = limited.nextTask();
                    if (runnable == null) {
                        // An empty queue ends the loop, and this runnable is not rescheduled.
                        return;
                    }
                    this.argument = runnable;
                } while (++rounds < 16 || !((LimitedDispatcher) this.target).dispatcher.isDispatchNeeded());
                // Hands this runnable, already holding the next task, back to the underlying
                // dispatcher so the work resumes later on a thread it chooses.
                LimitedDispatcher owner = (LimitedDispatcher) this.target;
                owner.dispatcher.dispatch(owner, this);
                return;
            }
        }
    }

    /**
     * Same fields as the kind-first constructor, with the argument and target parameters in
     * reverse order.
     */
    public MultiTaskRunnable(Object argument, Object target, int kind) {
        this.kind = kind;
        this.argument = argument;
        this.target = target;
    }

    /**
     * Fixed to kind 5, so elapsed time since startTime is recorded into the sink.
     */
    public MultiTaskRunnable(MetricsSink sink, Long startTime) {
        this.kind = 5;
        this.argument = sink;
        this.target = startTime;
    }
}
