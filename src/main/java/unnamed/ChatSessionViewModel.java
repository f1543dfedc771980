/*
 * Final subclass of ChatViewModel that adds no members of its own.
 */
package unnamed;

import com.aldavan.copywriting.viewmodel.ChatViewModel;

public final class ChatSessionViewModel extends ChatViewModel {
}
