/*
 * Channel subclass whose offerInternal keeps offering an element until the base offer succeeds or
 * reports a closed channel. When the base offer fails, it falls back to ﺕفات. ﺯﻩﺏﻁ settles the
 * senders still pending at close. Buffered elements go to the undelivered-element handler, other
 * senders are resumed with the closed token, and any handler exception is thrown at the end. The
 * remaining overrides return fixed booleans.
 */
package unnamed;

import java.util.ArrayList;

import kotlinx.coroutines.channels.AbstractChannel;
import kotlinx.coroutines.internal.OnUndeliveredElementKt;
import kotlinx.coroutines.internal.UndeliveredElementException;

public class ConflatedChannel extends AbstractChannel {
    public ConflatedChannel(UndeliveredElementHandler onUndeliveredElement) {
        super(onUndeliveredElement);
    }

    @Override
    public Object offerInternal(Object element) {
        Object result;
        // A ﺕفات result that is neither null nor ChannelClosed sends control back for another base
        // offer.
        while (true) {
            result = super.offerInternal(element);
            ChannelSymbol success = ChannelSymbols.OFFER_SUCCESS;
            if (result == success) {
                return success;
            }
            if (result != ChannelSymbols.OFFER_FAILED) {
                break;
            }
            // offer failed: try the fallback send, retry otherwise
            ChannelNode node = ﺕفات(element);
            if (node == null) {
                return success;
            }
            if (node instanceof ChannelClosed) {
                return node;
            }
        }
        // Any result other than success or failed must be a ChannelClosed; anything else is
        // reported as an invalid state.
        if (!(result instanceof ChannelClosed)) {
            throw new IllegalStateException(("Invalid offerInternal result " + result).toString());
        }
        return result;
    }

    @Override
    public final boolean ﺯظﺕح() {
        return false;
    }

    @Override
    public void ﺯﻩﺏﻁ(Object list, ChannelClosed closed) {
        UndeliveredElementException e = null;
        // list holds either nothing, a single PendingSend, or an ArrayList of them.
        if (list != null) {
            if (!(list instanceof ArrayList)) {
                PendingSend send = (PendingSend) list;
                if (send instanceof SendQueue.BufferedSend) {
                    UndeliveredElementHandler handler = ﺙلﺩج;
                    if (handler != null) {
                        e = OnUndeliveredElementKt.بﺙذن(handler,
                                ((SendQueue.BufferedSend) send).element, null);
                    }
                } else {
                    // Senders that are not buffered are woken with the closed token instead of
                    // having their element delivered.
                    send.resumeClosed(closed);
                }
            } else {
                ArrayList sends = (ArrayList) list;
                int i = sends.size() - 1;
                e = null;
                // walk the list from the last entry to the first
                for (; -1 < i; i--) {
                    PendingSend send = (PendingSend) sends.get(i);
                    if (send instanceof SendQueue.BufferedSend) {
                        UndeliveredElementHandler handler = ﺙلﺩج;
                        if (handler != null) {
                            // Each call receives the exception collected so far and returns the
                            // one to carry forward to the next entry.
                            e = OnUndeliveredElementKt.بﺙذن(handler,
                                    ((SendQueue.BufferedSend) send).element, e);
                        } else {
                            e = null;
                        }
                    } else {
                        send.resumeClosed(closed);
                    }
                }
            }
        }
        if (e != null) {
            throw e;
        }
    }

    @Override
    public final boolean ﺱكﻝق() {
        return true;
    }

    @Override
    public final boolean ﻙﺫتك() {
        return false;
    }

    @Override
    public final boolean ﻭﻝشد() {
        return true;
    }
}
