/*
 * Accepts a file when its URL-decoded name contains the type name currently selected in the owning
 * TrainingPageAdapter, so a directory listing keeps only that type's files.
 */
package unnamed;

import com.zalriro.flypowersmart.adapter.TrainingPageAdapter;

import java.io.File;
import java.io.FilenameFilter;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class NameContainsFilter implements FilenameFilter {

	final TrainingPageAdapter owner;

	public NameContainsFilter(TrainingPageAdapter adapter) {
		owner = adapter;
	}

	@Override
	public boolean accept(File dir, String filename) {
		boolean ifConTain = false;
		try {
			ifConTain = URLDecoder.decode(filename,"utf8").contains(owner.typeNames.get(owner.selectedType));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return ifConTain;
	}
}
