/*
 * Pairs one container evaluator with its id and any preview data; the preview accessors
 * synchronize on the holder.
 */
package android.app;

public class ContainerHolder {
    private String containerId;
    private MacroEvaluator container;

    public String getContainerId() {
        return this.containerId;
    }

    /**
     * The container must still be set, because after release it is null and this call throws
     * NullPointerException.
     */
    public final void setVersion(String version) {
        getContainer().evaluate(version);
    }
    private final synchronized MacroEvaluator getContainer() {
        return this.container;
    }

    final void release() {
        this.container = null;
    }

    private String previewData;

    public final synchronized String getPreviewData() {
        return this.previewData;
    }

    public final synchronized void setPreviewData(String previewData) {
        this.previewData = previewData;
    }

    /**
     * Nothing is fetched here: the held container stays as it is.
     */
    public final void refresh() {
    }
}
