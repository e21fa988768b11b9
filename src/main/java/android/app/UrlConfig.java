/*
 * Holds the base address of the Google Tag Manager service.
 */
package android.app;

final class UrlConfig {
    private String baseUrl = "https://www.googletagmanager.com";

    public UrlConfig() {

    }
}
