// Stand-in for the payment SDK's Google Pay readiness listener (com.cashfree.pg.ui.gpay.a, not served), called by e.d.a.a.e.
package com.cashfree.pg.ui.gpay;

public interface a {
    void isReady();

    void isNotReady();
}
