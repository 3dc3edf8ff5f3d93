/*
 * Relative directory names for files, nested under one shared base folder name.
 */
package com.pridatec.mclibrary.basic;

public class ConfigUtils {
	public static final String FILE_BASE = "ArtWorm";

	public static final String PACKAGE_DIR = FILE_BASE + "/package";

	public static final String PIC_DIR = FILE_BASE + "/pic";
}
