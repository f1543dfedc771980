/*
 * Presents the reason dialog's layout under the field names confirmButton and reasonInput. Every
 * path goes through the databinding-package binding of the same layout. Its root, submit view and
 * input box are copied across by of, so both bindings hold the very same view objects.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * Binds R.layout.reason_dialog. WorksDetailActivity's "other reason" report dialog.
 * com.aldavan.copywriting.databinding.ReasonDialogBinding binds the same layout under the names
 * WorksItemFragment uses.
 */
public final class ReasonDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final EditText reasonInput;

    private ReasonDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView confirmButton, @NonNull EditText reasonInput) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.reasonInput = reasonInput;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReasonDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReasonDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The other binding does the inflating, the attaching and the missing-view check; this
        // class only renames its result.
        return of(com.aldavan.copywriting.databinding.ReasonDialogBinding.inflate(inflater, parent, attachToParent));
    }

    /** The views are looked up once, by the binding of the same layout in the databinding package. */
    @NonNull
    public static ReasonDialogBinding bind(@NonNull View rootView) {
        return of(com.aldavan.copywriting.databinding.ReasonDialogBinding.bind(rootView));
    }

    private static ReasonDialogBinding of(@NonNull com.aldavan.copywriting.databinding.ReasonDialogBinding b) {
        // Maps submit to confirmButton and input to reasonInput.
        return new ReasonDialogBinding(b.getRoot(), b.submit, b.input);
    }
}
