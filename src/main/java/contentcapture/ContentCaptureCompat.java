/*
 * Wraps an Android content-capture session together with the host view whose virtual children it
 * reports, and picks the platform call by SDK level at run time. On API 29 and up each platform
 * call goes through a nested holder class. Below 29 the creators return null and the notifiers do
 * nothing. On API 34 and up, batch appear and disappear reports go to the session in one call. On
 * API 29 to 33 they are framed by two marker structures for the host view, flagged in their extras
 * first as appearing and then as appeared.
 */
package contentcapture;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStructure;
import android.view.autofill.AutofillId;
import android.view.contentcapture.ContentCaptureSession;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.DoNotInline;
import androidx.annotation.RequiresApi;

import androidx.core.view.ViewStructureCompat;
import androidx.core.view.ViewCompat;

import java.util.List;
import java.util.Objects;

public class ContentCaptureCompat {
    /**
     * Extras keys set to true on the marker structures: the appearing key goes on the marker sent
     * before a batch, the appeared key on the marker sent after it.
     */
    public static final String TREAT_AS_APPEARED_KEY = "TREAT_AS_VIEW_TREE_APPEARED";
    public static final String TREAT_AS_APPEARING_KEY = "TREAT_AS_VIEW_TREE_APPEARING";

    /**
     * Each method forwards one call to the session unchanged; every caller in this class reaches
     * them only after checking that SDK_INT is at least 29.
     */
    @RequiresApi(29)
    public static class SessionApi29 {
        @DoNotInline
        public static AutofillId newAutofillId(ContentCaptureSession contentCaptureSession, AutofillId autofillId, long virtualId) {
            return contentCaptureSession.newAutofillId(autofillId, virtualId);
        }

        @DoNotInline
        public static ViewStructure newViewStructure(ContentCaptureSession contentCaptureSession, View view) {
            return contentCaptureSession.newViewStructure(view);
        }

        @DoNotInline
        public static ViewStructure newVirtualViewStructure(ContentCaptureSession contentCaptureSession, AutofillId autofillId, long virtualId) {
            return contentCaptureSession.newVirtualViewStructure(autofillId, virtualId);
        }

        @DoNotInline
        public static void notifyViewAppeared(ContentCaptureSession contentCaptureSession, ViewStructure viewStructure) {
            contentCaptureSession.notifyViewAppeared(viewStructure);
        }

        @DoNotInline
        public static void notifyViewTextChanged(ContentCaptureSession contentCaptureSession, AutofillId autofillId, CharSequence charSequence) {
            contentCaptureSession.notifyViewTextChanged(autofillId, charSequence);
        }

        /**
         * Sends one disappearance report for all virtualIds under the given parent id; both the
         * API 34 path and the API 29 to 33 path use it.
         */
        @DoNotInline
        public static void notifyViewsDisappearedBatch(ContentCaptureSession contentCaptureSession, AutofillId autofillId, long[] virtualIds) {
            contentCaptureSession.notifyViewsDisappeared(autofillId, virtualIds);
        }
    }

    /**
     * Holds the only call here that needs API 34, the list form of notifyViewsAppeared.
     */
    @RequiresApi(34)
    public static class SessionApi34 {
        @DoNotInline
        public static void notifyViewsAppeared(ContentCaptureSession contentCaptureSession, List<ViewStructure> list) {
            contentCaptureSession.notifyViewsAppeared(list);
        }
    }

    /**
     * Returns the extras Bundle of a structure; callers put a marker flag straight into the
     * returned Bundle.
     */
    @RequiresApi(23)
    public static class ViewStructureApi23 {

        @DoNotInline
        public static Bundle getViewExtras(ViewStructure viewStructure) {
            return viewStructure.getExtras();
        }
    }

    /**
     * Held as Object, so every use casts it back to ContentCaptureSession; it and view are final
     * and set once in the constructor.
     */
    public final Object session;
    public final View view;

    @RequiresApi(29)
    public ContentCaptureCompat(@NonNull ContentCaptureSession contentCaptureSession, @NonNull View view) {
        this.session = contentCaptureSession;
        this.view = view;
    }

    @NonNull
    @RequiresApi(29)
    public static ContentCaptureCompat create(@NonNull ContentCaptureSession contentCaptureSession, @NonNull View view) {
        return new ContentCaptureCompat(contentCaptureSession, view);
    }

    @Nullable
    public AutofillId createAutofillId(long virtualId) {
        if (Build.VERSION.SDK_INT >= 29) {
            // If ViewCompat.getAutofillId(view) yields null, requireNonNull throws NullPointerException here instead
            // of passing null on.
            return SessionApi29.newAutofillId((ContentCaptureSession) this.session, Objects.requireNonNull(ViewCompat.getAutofillId(this.view)).toAutofillId(), virtualId);
        }
        return null;
    }

    @Nullable
    public ViewStructureCompat createVirtualStructure(@NonNull AutofillId autofillId, long virtualId) {
        if (Build.VERSION.SDK_INT >= 29) {
            return ViewStructureCompat.toViewStructureCompat(SessionApi29.newVirtualViewStructure((ContentCaptureSession) this.session, autofillId, virtualId));
        }
        return null;
    }

    /**
     * Does nothing below API 29; a null charSequence is passed to the session as it is.
     */
    public void notifyTextChanged(@NonNull AutofillId autofillId, @Nullable CharSequence charSequence) {
        if (Build.VERSION.SDK_INT >= 29) {
            SessionApi29.notifyViewTextChanged((ContentCaptureSession) this.session, autofillId, charSequence);
        }
    }

    /**
     * On API 29 to 33 each element is reported alone between the two host markers. For a list of 3
     * that makes 5 notifyViewAppeared calls: appearing marker, the 3 items in list order, then
     * appeared marker. An empty list still sends both markers there, while on 34 and up it goes to
     * the session as an empty batch.
     */
    public void notifyViewsAppeared(@NonNull List<ViewStructure> list) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 34) {
            SessionApi34.notifyViewsAppeared((ContentCaptureSession) this.session, list);
        } else if (sdkInt >= 29) {
            ViewStructure newViewStructure = SessionApi29.newViewStructure((ContentCaptureSession) this.session, this.view);
            ViewStructureApi23.getViewExtras(newViewStructure).putBoolean(TREAT_AS_APPEARING_KEY, true);
            SessionApi29.notifyViewAppeared((ContentCaptureSession) this.session, newViewStructure);
            for (int index = 0; index < list.size(); index++) {
                SessionApi29.notifyViewAppeared((ContentCaptureSession) this.session, list.get(index));
            }
            // A fresh structure is built for the closing marker rather than reusing the first,
            // which already carries the appearing flag.
            ViewStructure newViewStructure2 = SessionApi29.newViewStructure((ContentCaptureSession) this.session, this.view);
            ViewStructureApi23.getViewExtras(newViewStructure2).putBoolean(TREAT_AS_APPEARED_KEY, true);
            SessionApi29.notifyViewAppeared((ContentCaptureSession) this.session, newViewStructure2);
        }
    }

    /**
     * On API 29 to 33 the single disappearance call is framed by the appearing and appeared
     * markers, as in notifyViewsAppeared; below 29 nothing is sent.
     */
    public void notifyViewsDisappeared(@NonNull long[] virtualIds) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 34) {
            // The same NullPointerException rule as in createAutofillId applies when ViewCompat.getAutofillId(view)
            // yields null.
            SessionApi29.notifyViewsDisappearedBatch((ContentCaptureSession) this.session, Objects.requireNonNull(ViewCompat.getAutofillId(this.view)).toAutofillId(), virtualIds);
        } else if (sdkInt >= 29) {
            ViewStructure newViewStructure = SessionApi29.newViewStructure((ContentCaptureSession) this.session, this.view);
            ViewStructureApi23.getViewExtras(newViewStructure).putBoolean(TREAT_AS_APPEARING_KEY, true);
            SessionApi29.notifyViewAppeared((ContentCaptureSession) this.session, newViewStructure);
            // The host id is looked up only after the appearing marker has gone out, so a null id
            // throws with that marker sent and the appeared marker never sent.
            SessionApi29.notifyViewsDisappearedBatch((ContentCaptureSession) this.session, Objects.requireNonNull(ViewCompat.getAutofillId(this.view)).toAutofillId(), virtualIds);
            ViewStructure newViewStructure2 = SessionApi29.newViewStructure((ContentCaptureSession) this.session, this.view);
            ViewStructureApi23.getViewExtras(newViewStructure2).putBoolean(TREAT_AS_APPEARED_KEY, true);
            SessionApi29.notifyViewAppeared((ContentCaptureSession) this.session, newViewStructure2);
        }
    }

    @NonNull
    @RequiresApi(29)
    public ContentCaptureSession getContentCaptureSession() {
        return (ContentCaptureSession) this.session;
    }
}
