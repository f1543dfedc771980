/*
 * Wraps the report dialog's inflated layout. The two inflate overloads end in bind, which finds
 * the text box and the submit view by id; if one is missing, it throws an exception naming the
 * first id it could not find. The single EditText found is stored in two fields, and getRoot hands
 * back the LinearLayout root that bind cast.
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
import androidx.viewbinding.ViewBindings;
import com.aldavan.copywriting.R;

/**
 * Binding of report_dialog, the free-text report reason (AssistantFragment, ReasonInputConfirm,
 * ReasonSubmitCallback, SubmitReportOnClick): input and reasonInput are the same box, R.id.inputEt,
 * which AssistantFragment also looks up by id.
 */
public final class ReportDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /** R.id.inputEt */
    @NonNull
    public final EditText input;

    /** R.id.inputEt */
    @NonNull
    public final EditText reasonInput;

    /** R.id.mSubmitTv */
    @NonNull
    public final TextView submit;

    private ReportDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText input, @NonNull EditText reasonInput, @NonNull TextView submit) {
        this.rootView = rootView;
        this.input = input;
        this.reasonInput = reasonInput;
        this.submit = submit;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReportDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attach false, the parent only supplies layout params for the root's layout
        // attributes. The root is added to the parent below only when attachToParent is set.
        View root = inflater.inflate(R.layout.report_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ReportDialogBinding bind(@NonNull View rootView) {
        // The id being looked up, so that a failed lookup names the missing view.
        int id;
        // A break leaves this block with id naming the view that was missing, so the message after
        // the block reports that id. When both views are found, the return inside the block skips
        // the throw.
        missingId: {
            id = R.id.inputEt;
            EditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            id = R.id.mSubmitTv;
            TextView submit = ViewBindings.findChildViewById(rootView, id);
            if (submit == null) {
                break missingId;
            }

            // The same found EditText goes in as both input and reasonInput. The cast fails for a
            // root that is not a LinearLayout.
            return new ReportDialogBinding((LinearLayout) rootView, input, input, submit);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
