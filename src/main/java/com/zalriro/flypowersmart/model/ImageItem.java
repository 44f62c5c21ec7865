package com.zalriro.flypowersmart.model;

import java.io.Serializable;

/**
 * One image on the device (or a picture made by the app) that can be picked for a post.
 */
public class ImageItem implements Serializable {
	private static final long serialVersionUID = 1L;

	/** MediaStore id; the pickers key their selection by it. */
	public String imageId;
	/** Path of the system thumbnail, may be null. */
	public String thumbnailPath;
	/** Path of the image file itself. */
	public String sourcePath;
	public boolean isSelected = false;
}
