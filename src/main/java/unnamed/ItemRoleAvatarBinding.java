/*
 * Wraps one avatar choice: a FrameLayout root holding the avatar image and a check mark image.
 * inflate builds the view tree and passes it to bind. bind finds both images or throws, so a
 * constructed binding always has both.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.aldavan.copywriting.R;

/**
 * Binding of item_role_avatar, one avatar choice of the assistant editor (RoleCreateActivity). The
 * root is R.id.root_view, the click id.
 */
public final class ItemRoleAvatarBinding implements ViewBinding {
    /**
     * bind casts the given root to FrameLayout; any other root type throws ClassCastException
     * before a binding exists.
     */
    @NonNull
    private final FrameLayout rootView;

    /** R.id.mCiv */
    @NonNull
    public final ImageView avatarImage;

    /** R.id.mCheckedIv */
    @NonNull
    public final ImageView checkView;

    /**
     * Only bind calls this, after both images were found.
     */
    private ItemRoleAvatarBinding(@NonNull FrameLayout rootView, @NonNull ImageView avatarImage, @NonNull ImageView checkView) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.checkView = checkView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRoleAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRoleAvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view; attachToParent decides below and needs a non-null
        // parent when true.
        View root = inflater.inflate(R.layout.item_role_avatar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRoleAvatarBinding bind(@NonNull View rootView) {
        // The id being looked up, so that a failed lookup names the missing view.
        int id;
        missingId: {
            // The avatar is looked up first and the check mark second; if both are absent, the
            // exception names the avatar's id.
            id = R.id.mCiv;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = R.id.mCheckedIv;
            ImageView checkView = ViewBindings.findChildViewById(rootView, id);
            if (checkView == null) {
                break missingId;
            }

            return new ItemRoleAvatarBinding((FrameLayout) rootView, avatarImage, checkView);
        }
        // getResourceName turns the failing int id into a readable resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId);
    }
}
