/*
 * Joins the messages of a list of errors into an alert dialog builder's message.
 */
package com.evlalin.generic.util;

import android.support.v7.app.AlertDialog;

import com.evlalin.generic.api.result.Error;

import java.util.List;

public class ErrorDialogFactory {
	/**
	 * Puts one message per line, e.g. "A" and "B" give "A\nB"; an empty list leaves the builder's
	 * message unchanged.
	 */
	public static AlertDialog.Builder setMessage(AlertDialog.Builder builder, List<Error> errors) {
		String message = "";
		for (Error error : errors) {
			if (message.length() > 0) message += "\n";
			message += error.getMessage();
		}
		if (message.length() > 0) builder.setMessage(message);
		return builder;
	}

}
