package com.zalriro.flypowersmart.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One album (MediaStore bucket) with its images.
 */
public class ImageBucket {
	public String bucketName;
	/** An ArrayList, since the picker passes it on as a Serializable extra. */
	public List<ImageItem> imageList = new ArrayList<ImageItem>();
	public boolean selected = false;
}
