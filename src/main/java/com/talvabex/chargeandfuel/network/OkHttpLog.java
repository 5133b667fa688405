/*
 * Passes OkHttp's log lines through one lazily created shared logger that hands each line to its
 * parent logger and also keeps it in memory, and shows those kept lines in a full-screen dialog.
 * attachInterceptor(true) has to run before addInterceptorIfEnabled builds the client, or no
 * logging interceptor is added. enable() is read on every log call, so it can be switched at any
 * time. messages() reads the kept lines only while the public logger field holds a
 * CustomAndroidLogger, and the dialog takes a snapshot of them when its view is created.
 */
package com.talvabex.chargeandfuel.network;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedDeque;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public class OkHttpLog {

    /**
     * Read by CustomAndroidLogger on each line, so switching it off stops both forwarding and
     * storing from the next line on.
     */
    private static boolean enabled = true;
    /**
     * Starts false, so a client built before attachInterceptor(true) gets no logging interceptor.
     */
    private static boolean interceptorEnabled;

    /**
     * Public and writable; if anything other than a CustomAndroidLogger is put here, messages()
     * returns null and the dialog stays empty.
     */
    public static HttpLoggingInterceptor.Logger logger;

    public static void enable(boolean enabled) {
        OkHttpLog.enabled = enabled;
    }

    /**
     * Creates the logger on the first call and returns that same instance after that, unless the
     * field is reassigned.
     */
    public static HttpLoggingInterceptor.Logger logger() {
        if (logger == null) {
            logger = new CustomAndroidLogger("OkHttp");
        }

        return logger;
    }

    public static void attachInterceptor(boolean enabled) {
        OkHttpLog.interceptorEnabled = enabled;
    }

    public static void addInterceptorIfEnabled(OkHttpClient.Builder okHttpBuilder) {
        if (!interceptorEnabled) {
            return;
        }

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(logger());
        // BODY logs request and response lines together with their headers and bodies.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        okHttpBuilder.addInterceptor(loggingInterceptor);
    }

    /**
     * Lists every kept log line as white text on a black, full-screen, cancelable dialog and
     * scrolls to the newest line when shown.
     */
    public static class LogDialogFragment extends DialogFragment {

        private ScrollView scrollView;

        @Override
        public @NonNull Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = new Dialog(getActivity());
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.setCancelable(true);
            return dialog;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // The rows are built once, here, so lines logged while the dialog is open appear only
            // when the view is created again.
            scrollView = new ScrollView(getContext());
            LinearLayout linearLayout = new LinearLayout(getContext());
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            Iterator<String> iterator = messages();
            // Null when the logger is not a CustomAndroidLogger, which leaves the list empty.
            if (iterator != null) {
                while (iterator.hasNext()) {
                    String message = iterator.next();
                    TextView textView = new TextView(getContext());
                    textView.setText(message);
                    textView.setTextColor(Color.WHITE);
                    linearLayout.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            scrollView.addView(linearLayout, layoutParams);
            return scrollView;
        }

        @Override
        public void onStart() {
            super.onStart();
            // Sets the window to full size again once the dialog is shown; any failure is only
            // printed, and the dialog keeps its earlier size.
            try {
                WindowManager.LayoutParams params = new WindowManager.LayoutParams();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                getDialog().getWindow().setAttributes(params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Posted so the scroll runs after the rows have been laid out; scrolling right away
            // could stop short of the last line.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    scrollView.fullScroll(View.FOCUS_DOWN);
                }
            });
        }
    }

    @Nullable
    public static Iterator<String> messages() {

        // The instanceof test also fails while the logger has not been created yet.
        if (!(logger instanceof CustomAndroidLogger)) {
            return null;
        }

        CustomAndroidLogger customAndroidLogger = (CustomAndroidLogger) logger;
        // The deque's iterator does not throw if new lines are added while it is being read.
        return customAndroidLogger.container.iterator();
    }

    public static class CustomAndroidLogger extends AndroidLogger {

        /**
         * Keeps every logged line in arrival order. Lines arrive on OkHttp's threads while the log
         * dialog reads on the main thread, so the deque is a concurrent one.
         */
        ConcurrentLinkedDeque<String> container = new ConcurrentLinkedDeque<>();

        public CustomAndroidLogger(String tag) {
            super(tag);
        }

        @Override
        public void log(String message) {
            // A disabled logger drops the line completely, so it cannot show up in the dialog
            // later.
            if (!OkHttpLog.enabled) {
                return;
            }

            super.log(message);
            // The deque is never trimmed, so it grows by one entry per logged line.
            container.addLast(message);
        }
    }
}
