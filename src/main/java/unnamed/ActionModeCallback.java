/*
 * Hooks that let a host supply a support action mode and hear when one starts or finishes.
 */
package unnamed;

public interface ActionModeCallback {
    SupportActionMode onWindowStartingSupportActionMode(SupportActionMode.Callback callback);

    void onSupportActionModeFinished(SupportActionMode actionMode);

    void onSupportActionModeStarted(SupportActionMode actionMode);
}
