/*
 * Wraps the databinding package's binding of the same dialog layout under the field names
 * WelcomeActivity uses. Both inflate overloads and bind first build that binding and pass it
 * through of. of copies its root and three views, so both bindings share the same view objects.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;


/**
 * Binding of layout/dialog_agreement as WelcomeActivity uses it. cancelButton is the dialog's close
 * control, the same view as ivClose in com.aldavan.copywriting.databinding.DialogAgreementBinding.
 */
public final class DialogAgreementBinding implements ViewBinding {
    /**
     * Whatever root the delegate binding reports; getRoot returns it unchanged.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView confirmButton;

    private DialogAgreementBinding(
            @NonNull LinearLayout rootView,
            @NonNull TextView cancelButton,
            @NonNull TextView contentText,
            @NonNull TextView confirmButton) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.contentText = contentText;
        this.confirmButton = confirmButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching to the parent, and any failure to find a view, are left to the delegate
        // binding's inflate.
        return of(com.aldavan.copywriting.databinding.DialogAgreementBinding.inflate(inflater, parent, attachToParent));
    }

    /** The views are looked up once, by the binding of the same layout in the databinding package. */
    @NonNull
    public static DialogAgreementBinding bind(@NonNull View rootView) {
        return of(com.aldavan.copywriting.databinding.DialogAgreementBinding.bind(rootView));
    }

    /**
     * Maps ivClose to cancelButton, tvContent to contentText and tvAgree to confirmButton. A
     * renamed field in the delegate binding has to be changed here as well.
     */
    private static DialogAgreementBinding of(@NonNull com.aldavan.copywriting.databinding.DialogAgreementBinding b) {
        return new DialogAgreementBinding(b.getRoot(), b.ivClose, b.tvContent, b.tvAgree);
    }
}
