/*
 * Gives typed access to an account dialog's two input fields, account and password, under a
 * LinearLayout root. Both inflate overloads end in bind. bind looks up both fields and throws on
 * the first absent one, so a binding always holds both.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.aldavan.copywriting.R;

/**
 * Binding of layout/login_account_dialog (an alias of dialog_account_login; CheckLoginActivity).
 */
public final class LoginAccountDialogBinding implements ViewBinding {
    /**
     * bind's root cast to LinearLayout; another root type throws ClassCastException.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Found under R.id.mAccountEt.
     */
    @NonNull
    public final EditText accountInput;

    /**
     * Found under R.id.mPwdEt.
     */
    @NonNull
    public final EditText passwordInput;

    private LoginAccountDialogBinding(
            @NonNull LinearLayout rootView,
            @NonNull EditText accountInput,
            @NonNull EditText passwordInput) {
        this.rootView = rootView;
        this.accountInput = accountInput;
        this.passwordInput = passwordInput;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoginAccountDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginAccountDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false, the inflater only borrows parent for layout params.
        // attachToParent true requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.login_account_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginAccountDialogBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so that a failed lookup names it.
        int id;
        missingId: {
            // Account is looked up before password, so if both are absent the message names
            // R.id.mAccountEt.
            id = R.id.mAccountEt;
            EditText accountInput = ViewBindings.findChildViewById(rootView, id);
            if (accountInput == null) {
                break missingId;
            }

            id = R.id.mPwdEt;
            EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
            if (passwordInput == null) {
                break missingId;
            }

            return new LoginAccountDialogBinding((LinearLayout) rootView, accountInput, passwordInput);
        }
        // Reached only by a break; id still holds the failed lookup's id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
