package android.app;

public interface HandlerDelegate {
}
