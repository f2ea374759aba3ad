/*
 * An AsyncTask that loads a single bitmap in the background and then reports a print-layout result
 * to the framework's callback. It shares state with its owner d: it reads d.f, d.d and d.c, and
 * stores the loaded bitmap, or null, into d.b. onPreExecute hooks the cancellation signal, and a
 * cancelled task reports onLayoutCancelled instead of a result.
 */
package android.support.v4.i;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.CancellationSignal;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.FileNotFoundException;

class e extends AsyncTask<Uri, Boolean, Bitmap> {
    final d e;
    final CancellationSignal a;
    final PrintAttributes b;
    final PrintAttributes c;
    final PrintDocumentAdapter.LayoutResultCallback d;

    e(d owner, CancellationSignal cancellationSignal, PrintAttributes oldAttributes, PrintAttributes newAttributes, PrintDocumentAdapter.LayoutResultCallback callback) {
        this.e = owner;
        this.a = cancellationSignal;
        this.b = oldAttributes;
        this.c = newAttributes;
        this.d = callback;
    }

    @Override
    protected Bitmap doInBackground(Uri... uris) {
        return a(uris);
    }

    @Override
    protected void onCancelled(Bitmap bitmap) {
        b(bitmap);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        a(bitmap);
    }

    @Override
    protected void onPreExecute() {
        this.a.setOnCancelListener(new f(this));
    }

    protected Bitmap a(Uri[] uris) {
        Bitmap bitmap = null;
        try {
            // A FileNotFoundException is swallowed, so the task returns null and a(Bitmap) then
            // reports onLayoutFailed.
            bitmap = android.support.v4.i.b.a(this.e.f, this.e.d, 3500);
        } catch (FileNotFoundException ignored) {
        }
        return bitmap;
    }

    protected void a(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        // The result is stored even when it is null, which replaces any earlier bitmap held by the
        // owner.
        this.e.b = bitmap;
        if (bitmap != null) {
            // Always describes one page, named after the owner's c.
            PrintDocumentInfo info = new PrintDocumentInfo.Builder(this.e.c).setContentType(1).setPageCount(1).build();
            // The layout counts as changed only when the old and new attributes differ by
            // equals().
            boolean changed = !this.b.equals(this.c);
            this.d.onLayoutFinished(info, changed);
        } else {
            this.d.onLayoutFailed(null);
        }
    }

    /**
     * The bitmap passed on cancellation is ignored.
     */
    protected void b(Bitmap bitmap) {
        this.d.onLayoutCancelled();
    }
}
