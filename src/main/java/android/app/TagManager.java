/*
 * The single entry point created lazily per process under the class lock. Construction builds a
 * DataLayer backed by a ContainerStore, registers two push listeners and a memory-trim callback,
 * and starts the advertising ID poller. Container holders are kept in a concurrent map keyed by
 * container id. handlePreview applies parsed preview URIs to those holders, updateVersion forwards
 * a version to each one, and refresh delegates to the preview dispatcher.
 */
package android.app;

import android.content.Context;
import android.net.Uri;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public class TagManager {
    private static TagManager instance;
    private final Context appContext;
    private final ConcurrentMap<String, ContainerHolder> containers;
    private final DataLayer dataLayer;
    private final AbstractGtmDispatcher previewManager;

    public interface Opener {

    }

    private final Opener opener;
    private final UrlConfig urls;

    /**
     * A context is needed only for the first call; later calls return the existing instance even
     * when given null.
     */
    public static TagManager getInstance(Context context) {
        TagManager tagManager;
        synchronized (TagManager.class) {
            if (instance == null) {
                if (context == null) {
                    TagManagerLog.error("TagManager.getInstance requires non-null context.");
                    throw new NullPointerException();
                }
                NoOpCallback opener = new NoOpCallback();
                ContainerStore store = new ContainerStore(context);
                instance = new TagManager(context, opener, new DataLayer(store), GtmDispatcher.getInstance());
            }
            tagManager = instance;
        }
        return tagManager;
    }

    private TagManager(Context context, Opener opener, DataLayer dataLayer, AbstractGtmDispatcher previewManager) {
        if (context == null) {
            throw new NullPointerException("context cannot be null");
        }
        // Only the application context is kept, for listeners and callbacks that outlive any
        // single component.
        this.appContext = context.getApplicationContext();
        this.previewManager = previewManager;
        this.opener = opener;
        this.containers = new ConcurrentHashMap();
        this.dataLayer = dataLayer;
        this.dataLayer.addListener(new EventForwarder(this));
        this.dataLayer.addListener(new ReferrerHandler(this.appContext));
        this.urls = new UrlConfig();
        this.appContext.registerComponentCallbacks(new MemoryTrimListener(this));
        // Starts the shared poller thread if no earlier call has already done so.
        AdvertisingIdPoller.getInstance(this.appContext);
    }

    public void refresh() {
        this.previewManager.dispatch();
    }

    /**
     * Returns true whenever the URI parses as a preview link, whatever its mode, and false
     * otherwise. In mode NONE only the named container loses its preview data and is refreshed.
     */
    public final synchronized boolean handlePreview(Uri uri) {
        ContainerSource tagManagerPreviewData = ContainerSource.getInstance();
        if (tagManagerPreviewData.parseUri(uri)) {
            String containerId = tagManagerPreviewData.getContainerId();
            switch (tagManagerPreviewData.getPreviewMode()) {
                case NONE:
                    ContainerHolder container = this.containers.get(containerId);
                    if (container != null) {
                        container.setPreviewData(null);
                        container.refresh();
                    }
                    break;
                case CONTAINER:
                case CONTAINER_DEBUG:
                    // The previewed container gets the preview data; all others drop theirs.
                    for (String key : this.containers.keySet()) {
                        ContainerHolder container2 = this.containers.get(key);
                        if (key.equals(containerId)) {
                            container2.setPreviewData(tagManagerPreviewData.getPreviewData());
                            container2.refresh();
                        } else if (container2.getPreviewData() != null) {
                            container2.setPreviewData(null);
                            container2.refresh();
                        }
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
        return false;
    }

    /**
     * Removes by id, so any holder registered under the same id is removed; returns true only if
     * one was present.
     */
    public final boolean removeContainer(ContainerHolder container) {
        return this.containers.remove(container.getContainerId()) != null;
    }

    /**
     * Each registered holder must still have its container, or setVersion throws.
     */
    final void updateVersion(String version) {
        for (ContainerHolder container : this.containers.values()) {
            container.setVersion(version);
        }
    }
}
