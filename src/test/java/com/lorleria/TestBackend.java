package com.lorleria;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import backend.Backend;
import com.lorleria.Retrofit.ApiClient;
import com.lorleria.Retrofit.ApiInterface;
import com.lorleria.Retrofit.HostRedirect;
import com.lorleria.Utills.Constants;
import com.lorleria.Utills.CustomDialog;
import com.lorleria.Utills.Util;
import com.lorleria.models.login.LoginResult;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the backend stand-in on a free loopback port around each test and points the app's hosts
 * at it; signedIn also stores the demo user's sign-in.
 */
public final class TestBackend extends ExternalResource {
    private final boolean signedIn;

    public TestBackend(boolean signedIn) {
        this.signedIn = signedIn;
    }

    @Override
    protected void before() throws IOException {
        // The material library keeps one snackbar queue for the whole JVM; a snackbar left showing
        // by an earlier test's activity would hold back every later one.
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(TestBackend.class.getClassLoader(),
                "com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
        start();
        if (signedIn) {
            signInDemo();
        }
    }

    @Override
    protected void after() {
        stop();
    }

    private static void start() throws IOException {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Backend.start(port);
        String vm = System.setProperty("java.vm.name", "Dalvik");
        new retrofit2.Retrofit.Builder();
        System.setProperty("java.vm.name", vm);
        System.setProperty(HostRedirect.HOST, "127.0.0.1:" + port);
    }

    private static void stop() {
        System.clearProperty(HostRedirect.HOST);
        try {
            Backend.stop();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Stores the demo user's sign-in as LoginActivity does, for tests that begin behind it. */
    public static void signInDemo() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        LoginResult user = ApiClient.getClient().create(ApiInterface.class).Login("demo", "demo1234").execute().body();
        Util.saveStringInSP(context, Constants.access_token, user.getAccess_token());
        Util.saveStringInSP(context, Constants.UserId, user.getUserId());
        Util.saveStringInSP(context, Constants.FirstName, user.getFirstName());
        Util.saveStringInSP(context, Constants.Email, user.getEmail());
        Util.saveStringInSP(context, Constants.Mobile, user.getMobile());
        Util.saveStringInSP(context, Constants.EarnedVideo, user.getEarnedVideo());
        Util.saveStringInSP(context, Constants.ReferralCodeToBeShared, user.getReferralCodeToBeShared());
        Util.saveStringInSP(context, Constants.freeVideoOnRegister, user.getFreeVideoOnRegister());
        Util.saveStringInSP(context, Constants.notcongrats, "true");
    }

    /** Points the app's hosts at a closed port, so that every request fails as on a dropped network. */
    public static void breakNetwork() {
        System.setProperty(HostRedirect.HOST, "127.0.0.1:1");
    }

    /** The device has no network: Util.isOnline answers false. */
    public static void offline() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Runs the main looper until no request is running and each answer has been handled. */
    public static void settle() {
        Dispatcher dispatcher = ((OkHttpClient) ApiClient.getClient().callFactory()).dispatcher();
        waitFor(() -> dispatcher.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the fragment in the host's frame and leaves it before the answers to its requests arrive, then lets them arrive. */
    public static void leaveBeforeTheAnswers(FragmentActivity host, Fragment fragment) {
        settle();
        host.getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, fragment).commitNow();
        host.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        settle();
    }

    /** Whether a loading dialog is on screen. */
    public static boolean loadingShown() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getShownDialogs().stream().anyMatch(dialog -> dialog instanceof CustomDialog && dialog.isShowing());
    }

    /** Pulls the list down as a user does to refresh it. */
    public static void pull(SwipeRefreshLayout swipe) {
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
    }

    /** Runs the main looper until the condition holds (network answers arrive on it), or fails. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
