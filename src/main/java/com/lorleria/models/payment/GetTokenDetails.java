/*
 * Payment token response holding one AccessCode, null when the response lacks it.
 */
package com.lorleria.models.payment;

public class GetTokenDetails {
    private AccessCode accessCode;

    public AccessCode getAccessCode() {
        return accessCode;
    }
}
