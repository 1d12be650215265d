/*
 * Callback contract through which the OTP request classes report server results.
 */
package in.evdavio.android.registration.registrationRequest;

import in.evdavio.android.ApiError;

public interface RegistrationInjector {
    void onUpdateSuccess(RegistrationResponse params);
    void onUpdateFailed(ApiError e);
}
