/*
 * Saves the image from a gallery or camera result to the given file as a JPEG at quality 100. Only
 * RESULT_OK results for those two request codes with non-null data are handled. A "data" extra
 * takes precedence over the data URI, and a URI is first loaded into a bitmap through the content
 * resolver. Returns true only after a bitmap was compressed into the file; every other path
 * returns false, with exceptions printed rather than thrown.
 */
package com.evlalin.generic.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.evlalin.generic.event.ActivityResult;
import com.evlalin.generic.ui.RequestCode;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ActivityResultUtil {

	// Save the image from an activity result as a JPEG to the given file.
	public static boolean saveImage(ActivityResult activityResult, File imageFile, Context context){
		boolean returnValue = false;
		int code = activityResult.getRequestCode();
		int resultCode = activityResult.getResultCode();

		if ((code == RequestCode.PICTURE_FROM_GALLERY || code == RequestCode.PICTURE_CAMERA) && resultCode  == Activity.RESULT_OK){
			Intent data = activityResult.getData();
			if (data != null) {
				Object result = data.getData();
				// With extras present, the "data" entry replaces the URI; if it is missing, result
				// becomes null and nothing is written.
				if (data.getExtras() != null) result = data.getExtras().get("data");

				// The file is created before the image is read, so a later failure can leave it
				// empty.
				if(!imageFile.exists()) {
					try {
						if(!imageFile.createNewFile())
							return false;
					} catch (IOException e) {
						e.printStackTrace();
						return false;
					}
				}
				if (result instanceof Uri) {
					try {
						result = MediaStore.Images.Media.getBitmap(context.getContentResolver(), (Uri) result);
					} catch (IOException e) {
						e.printStackTrace();
						return false;
					}
				}
				if (result instanceof Bitmap) {
					FileOutputStream fileOutputStream = null;
					try {
						fileOutputStream = new FileOutputStream(imageFile);
						((Bitmap) result).compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
						((Bitmap) result).recycle();
						returnValue = true;
					} catch (FileNotFoundException e) { e.printStackTrace(); }
					finally {
						if (fileOutputStream != null) {
							try {
								fileOutputStream.close();
							} catch (IOException e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		}
		return returnValue;
	}
}
