/*
 * Test double that records notifications, in order, in events. A view that appears adds its node;
 * a view that goes away, a text change and a tree event each add a string. Every other hook does
 * nothing. getMainCaptureSession returns this session, newChild returns null, and isDisabled
 * always returns false.
 */
package android.view.contentcapture;

import android.content.ComponentName;
import android.graphics.Insets;
import android.graphics.Rect;
import android.os.IBinder;
import android.util.SparseArray;
import android.view.autofill.AutofillId;

import java.util.ArrayList;
import java.util.List;

/** A session that keeps what it is told; in the platform's package, as its hooks are package-private. */
public class RecordingSession extends ContentCaptureSession {
    public final List<Object> events = new ArrayList<>();

    @Override void internalNotifyViewAppeared(int s, ViewNode.ViewStructureImpl node) { events.add(node); }
    /**
     * Entries are plain strings, such as gone followed by the AutofillId, so tests compare them as
     * text.
     */
    @Override void internalNotifyViewDisappeared(int s, AutofillId id) { events.add("gone " + id); }
    @Override void internalNotifyViewTextChanged(int s, AutofillId id, CharSequence text) { events.add(id + " " + text); }
    @Override void internalNotifyViewTreeEvent(int s, boolean started) { events.add("tree " + started); }

    @Override ContentCaptureSession getMainCaptureSession() { return this; }
    @Override void start(IBinder t, IBinder b, ComponentName c, int f) {}
    @Override boolean isDisabled() { return false; }
    /**
     * setDisabled returns false and changes no state, so isDisabled stays false.
     */
    @Override boolean setDisabled(boolean d) { return false; }
    @Override ContentCaptureSession newChild(ContentCaptureContext c) { return null; }
    @Override void flush(int r) {}
    @Override void updateContentCaptureContext(ContentCaptureContext c) {}
    @Override void onDestroy() {}
    @Override void internalNotifyViewInsetsChanged(int s, Insets i) {}
    @Override void internalNotifySessionResumed() {}
    @Override void internalNotifySessionPaused() {}
    @Override void internalNotifyChildSessionStarted(int p, int c, ContentCaptureContext x) {}
    @Override void internalNotifyChildSessionFinished(int p, int c) {}
    @Override void internalNotifyContextUpdated(int s, ContentCaptureContext c) {}
    @Override public void notifyWindowBoundsChanged(int s, Rect r) {}
    @Override public void notifyContentCaptureEvents(SparseArray<ArrayList<Object>> e) {}
}
