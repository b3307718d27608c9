/*
 * The signup response type declares no fields, so no part of the body is kept.
 */
package com.lorleria.models.login;

public class SignupResult {
}
