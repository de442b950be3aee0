/*
 * Declares no methods or constants, so implementing it adds no obligations.
 */
package auth.credentials;

public interface CredentialsMarker {
}
