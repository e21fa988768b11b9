// Stand-in for Tag Manager's preview-link reader (the gtm preview URI that the preview activity
// receives): id names the container, gtm_auth and gtm_preview turn preview on, gtm_debug adds debug.
package android.app;

import android.net.Uri;

final class ContainerSource {
    enum PreviewMode {
        NONE,
        CONTAINER,
        CONTAINER_DEBUG
    }

    private static ContainerSource instance;
    private String containerId;
    private String previewData;
    private PreviewMode previewMode = PreviewMode.NONE;

    static synchronized ContainerSource getInstance() {
        if (instance == null) {
            instance = new ContainerSource();
        }
        return instance;
    }

    /**
     * Any URI with an id parameter is accepted here, whatever its scheme and path, while the
     * library matches the whole preview link against fixed patterns and rejects any other link.
     */
    synchronized boolean parseUri(Uri uri) {
        String id = uri.getQueryParameter("id");
        if (id == null) {
            return false;
        }
        String auth = uri.getQueryParameter("gtm_auth");
        String preview = uri.getQueryParameter("gtm_preview");
        if (auth == null || preview == null || preview.isEmpty()) {
            previewMode = PreviewMode.NONE;
            previewData = null;
        } else {
            previewMode = uri.getQueryParameter("gtm_debug") != null ? PreviewMode.CONTAINER_DEBUG : PreviewMode.CONTAINER;
            previewData = uri.getQuery();
        }
        containerId = id;
        return true;
    }

    String getContainerId() {
        return containerId;
    }

    PreviewMode getPreviewMode() {
        return previewMode;
    }

    String getPreviewData() {
        return previewData;
    }
}
