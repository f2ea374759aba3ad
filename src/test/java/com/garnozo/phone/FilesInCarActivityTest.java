/*
 * Exercises the file browser in its phone-files mode, which the type_file_address extra value 3
 * selects, against files written into StorageUtil folders 0 and 1. The adapter count is awaited
 * with Screens.waitFor rather than read at once. One test long-presses a video row to select it,
 * deletes it through the confirm dialog, and checks that both the row and the file are gone. The
 * other test opens a JPEG from the image tab in ImageShowInCarActivity, deletes it there, and
 * waits for the viewer to finish.
 */
package com.garnozo.phone;

import static com.garnozo.phone.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ListView;

import com.garnozo.imagezoom.ImageShowInCarActivity;
import com.garnozo.util.StorageUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FilesInCarActivityTest {

	/** Phone files (type 3): the video folder is listed, a long press selects, delete removes the file and the row. */
	@Test
	public void localVideoIsListedAndDeleted() throws Exception {
		// Folder type 0 is the folder the default tab lists here; 16 arbitrary bytes are enough,
		// since only the name is checked.
		File video = new File(StorageUtil.getFolderByType(0), "clip.mp4");
		FileOutputStream out = new FileOutputStream(video);
		out.write(new byte[16]);
		out.close();

		Intent intent = new Intent("com.garnozo.FILES_IN_CAR").putExtra("type_file_address", 3);
		FilesInCarActivity activity = Robolectric.buildActivity(FilesInCarActivity.class, intent).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.lv_files_show);
		waitFor(() -> activity.fileAdapter.getCount() == 1);
		assertEquals("clip.mp4", activity.fileAdapter.files.get(0).getFileName());

		// Layout gives the list a child view to pass to the long-press listener as its view
		// argument.
		list.measure(0, 0);
		list.layout(0, 0, 480, 800);
		list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
		activity.findViewById(R.id.ib_goto_delete).performClick();
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// In this dialog the negative button is the one that carries out the delete.
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor(() -> activity.fileAdapter.getCount() == 0);
		assertFalse(video.exists());
	}

	/** A phone image opens in the viewer from the image tab; deleting it there removes the file and closes the viewer. */
	@Test
	public void localImageOpensInViewerAndIsDeleted() throws Exception {
		File image = new File(StorageUtil.getFolderByType(1), "shot.jpg");
		FileOutputStream out = new FileOutputStream(image);
		// A real 8×8 JPEG, so the viewer has an image it can decode.
		Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();

		Intent intent = new Intent("com.garnozo.FILES_IN_CAR").putExtra("type_file_address", 3);
		FilesInCarActivity activity = Robolectric.buildActivity(FilesInCarActivity.class, intent).setup().get();
		activity.findViewById(R.id.tv_file_image_select).performClick();
		waitFor(() -> activity.fileAdapter.getCount() == 1);
		ListView list = (ListView) activity.findViewById(R.id.lv_files_show);
		// A null view is passed; only position 0 is given to pick the file.
		list.getOnItemClickListener().onItemClick(list, null, 0, 0);
		Intent viewer = shadowOf(activity).getNextStartedActivity();
		assertEquals(ImageShowInCarActivity.class.getName(), viewer.getComponent().getClassName());

		// The captured intent is replayed into a new viewer, the way the system would launch it.
		ImageShowInCarActivity shower = Robolectric.buildActivity(ImageShowInCarActivity.class, viewer).setup().get();
		shower.findViewById(R.id.iv_image_show_delete).performClick();
		AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		waitFor(shower::isFinishing);
		assertFalse(image.exists());
	}
}
