/*
 * Builds one node of the example tree from a directory by reading its desc text from
 * information.properties and scanning its entries. Entries that qualify as example projects become
 * ExampleCategoryItem leaves, and entries that qualify as categories become child ExampleCategory
 * nodes. All scanning happens in the constructor, so a whole subtree is read from disk once when
 * its root is created. Later changes on disk are not seen by that tree.
 */
package com.rt.hightec.support.example.control;

import com.rt.hightec.support.example.ui.ExampleTreeItem;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.eclipse.core.runtime.Path;

public class ExampleCategory implements ExampleTreeItem {

	public static final String INFO_PROPERTY_NAME = "information.properties";
	public static final String PROJECT_FILE_NAME = ".project";

	public static final String INFO_KEY_DESC = "desc";

	private final File exampleCategory;
	private final ExampleCategory parentCategory;
	private final List<ExampleTreeItem> examples = new ArrayList<ExampleTreeItem>();

	private String description;
	private String name;
	
	public ExampleCategory(File exampleCategory) {
		this(exampleCategory,null);
	}
	
	public ExampleCategory(File exampleCategory, ExampleCategory parentCategory) {
		this.exampleCategory = exampleCategory;
		this.parentCategory = parentCategory;
		init();
	}

	private void init() {
		// Without the properties file the category keeps a null name and description and gets no
		// children.
		File targetFile = new Path(exampleCategory.getAbsolutePath())
				.addTrailingSeparator().append(INFO_PROPERTY_NAME).toFile();

		if (targetFile.exists()) {
			Properties prop = new Properties();
			try {
				// A missing desc key and any read or parse failure both end in the same
				// placeholder text.
				prop.load(new FileInputStream(targetFile));
				description = prop.getProperty(INFO_KEY_DESC,
						"No information available");
			} catch (Exception e) {
				description = "No information available";
			}
			name = exampleCategory.getName();
		} else {
			return;
		}

		// The example test runs first, so a directory with both .project and
		// information.properties becomes a leaf even if it also holds sub-categories.
		for (File file : exampleCategory.listFiles()) {
			if (ExampleCategoryItem.isExample(file)) {
				ExampleCategoryItem item = new ExampleCategoryItem(file);
				item.setCategory(this);
				examples.add(item);
			} else if (isValidCategory(file)) {
				// Passing this as the parent lets the content provider walk back up from a nested
				// category.
				examples.add(new ExampleCategory(file,this));
			}
		}

	}

	@Override
	public String getDescription() {
		return description;
	}

	/**
	 * @return the exampleCategory
	 */
	public File getExampleCategory() {
		return exampleCategory;
	}

	@Override
	public String getName() {
		return name;
	}

	/**
	 * @return the examples
	 */
	public List<ExampleTreeItem> getChildren() {
		return examples;
	}

	public static boolean isValidCategory(File file) {
		// The length check cannot fail once the properties file exists, because that file is
		// itself one of the listed entries.
		File targetFile = new Path(file.getAbsolutePath()).addTrailingSeparator().append(INFO_PROPERTY_NAME).toFile();

		if(targetFile.exists() && file.list().length > 0){
			return true;
		}else{
			return false;		
		}
	}

	/* (non-Javadoc)
	 * @see com.rt.hightec.support.example.ui.ExampleTreeItem#getParent()
	 */
	@Override
	public ExampleCategory getParent() {
	return parentCategory;
	}
	
}
