package org.welsalor.base.util;

import android.content.Context;
import android.net.Uri;

import com.yanzhenjie.permission.AndPermission;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUriHelper {
	/** Copies src to dest; a directory as dest receives a file of the same name. */
	public static void copyFile(File src, File dest) throws IOException {
		if (dest.isDirectory())
			dest = new File(dest, src.getName());
		InputStream in = new FileInputStream(src);
		try {
			OutputStream out = new FileOutputStream(dest);
			try {
				copy(in, out);
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}

	public static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;)
			out.write(buf, 0, n);
	}

	public static String readText(File file, String charset) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			copy(in, out);
			return out.toString(charset);
		} finally {
			in.close();
		}
	}

	/** Content uri that other apps may read (the permission library's file provider). */
	public static Uri getUriForFile(Context context, File file) {
		return AndPermission.getFileUri(context, file);
	}

	/** The name without its extension: "report.xls" gives "report". */
	public static String getBaseName(String name) {
		int dot = name.lastIndexOf('.');
		return dot > 0 ? name.substring(0, dot) : name;
	}
}
