/*
 * Lets an outside PDF viewer read a bundled PDF, which it cannot open from the app's assets
 * directly. open builds a content URI naming the selected file and grants read access. When the
 * viewer opens that URI, openFile copies the asset of that name into the cache and returns a
 * read-only descriptor to the copy. The other provider methods return empty results.
 */
package webbridge;

import android.content.ActivityNotFoundException;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cyrilio.commonframework.R;
import com.cyrilio.commonframework.constants.KConstants;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Hands the selected .pdf to the device's PDF viewer. As a content provider it serves the PDF,
 * copied from the assets to the cache, under content://com.cyrilio.commonframework.pdf/name.
 */
public final class PdfFileViewer extends ContentProvider {

    public static void open(AppCompatActivity activity) {
        // The authority is the package name plus .pdf, so it must match the authority this
        // provider is registered under; the flag grants the viewer read access to this one URI.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.parse("content://" + activity.getPackageName() + ".pdf/" + KConstants.SELECTED_FILE_NAME), "application/pdf")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Hidden before the viewer starts, so it also goes away when no viewer exists.
        activity.findViewById(R.id.progressBar).setVisibility(View.GONE);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "There is no PDF viewer installed.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The last path segment is the asset name; the cache copy is rewritten on every open.
        File file = new File(getContext().getCacheDir(), uri.getLastPathSegment());
        try (InputStream in = getContext().getAssets().open(uri.getLastPathSegment());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // openFile may only throw FileNotFoundException, so any read or write failure is
            // reported as that.
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public boolean onCreate() {
        // Nothing to prepare here; each file is copied on request in openFile.
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return "application/pdf";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
