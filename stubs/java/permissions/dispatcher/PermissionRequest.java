// Stand-in for PermissionsDispatcher (com.github.permissions-dispatcher:permissionsdispatcher; the served
// 4.x releases pull AndroidX, the app is on support library 28): a pending permission request the user
// may proceed with or cancel after seeing the rationale.
package permissions.dispatcher;

public interface PermissionRequest {
    void proceed();

    void cancel();
}
