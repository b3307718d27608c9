// Stand-in for the Cashfree payment SDK's payment service (e.d.a.a, not served). It is billing: no gateway is reached, and every
// payment (a, c, f, j) comes back unpaid to the calling activity's onActivityResult under request code c, with txStatus FAILED.
// Only a test's own call of payNextForTest() makes the next answer SUCCESS. b and e tell whether PhonePe and Google Pay are installed;
// g sets the orientation of a payment screen this stand-in doesn't have.
package e.d.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.lang.reflect.Method;
import java.util.Map;

public class a {
    public static final int c = 9919;
    private static final a instance = new a();
    private static boolean payNext;

    static void payNextForTest() {
        payNext = true;
    }

    public static a d() {
        return instance;
    }

    public void g(int orientation) {
    }

    public void a(Activity activity, Map<String, String> params, String token, String stage, String color, String textColor, boolean hideOrderId) {
        answer(activity, params);
    }

    public void j(Activity activity, Map<String, String> params, String token, String stage) {
        answer(activity, params);
    }

    public void f(Activity activity, Map<String, String> params, String token, String stage) {
        answer(activity, params);
    }

    public void c(Activity activity, Map<String, String> params, String token, String stage) {
        answer(activity, params);
    }

    public boolean b(Context context, String stage) {
        return installed(context, "com.phonepe.app");
    }

    public void e(Context context, com.cashfree.pg.ui.gpay.a listener) {
        if (installed(context, "com.google.android.apps.nbu.paisa.user")) {
            listener.isReady();
        } else {
            listener.isNotReady();
        }
    }

    private static boolean installed(Context context, String packageName) {
        return context.getPackageManager().getLaunchIntentForPackage(packageName) != null;
    }

    private static void answer(Activity activity, Map<String, String> params) {
        Intent data = new Intent().putExtra("orderId", params.get("orderId")).putExtra("orderAmount", params.get("orderAmount"))
                .putExtra("txStatus", payNext ? "SUCCESS" : "FAILED");
        payNext = false;
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, c, Activity.RESULT_OK, data);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
