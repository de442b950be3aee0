/*
 * Declares no methods, so implementing it adds no obligations at all.
 */
package app.listeners3;

public interface BannerListener {
}
