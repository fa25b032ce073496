/*
 * Represents one importable example project. A directory qualifies only when it holds both a
 * .project file and an information.properties file. Its folder name and desc property then become
 * the tree label and the tooltip text. ExampleCategory attaches the parent afterwards through the
 * package-private setter, so an item built directly has no parent until that call.
 */
package com.rt.hightec.support.example.control;

import com.rt.hightec.support.example.ui.ExampleTreeItem;

import java.io.File;
import java.io.FileInputStream;
import java.util.Properties;

import org.eclipse.core.runtime.Path;

public class ExampleCategoryItem implements ExampleTreeItem {

	public static final String INFO_PROPERTY_NAME = "information.properties";
	public static final String PROJECT_FILE_NAME = ".project";
	
	public static final String INFO_KEY_DESC = "desc";
	
	private final File projectData;
	private String description;
	private String name;
	private File projectFile;
	private File infoFile;
	private ExampleCategory category;
	
	public ExampleCategoryItem(File projectData) {
		this.projectData = projectData;
		init();
	}

	private void init() {
		// Both paths are set before the validity check because isValid reads these fields; an item
		// that fails keeps a null name and description.
		projectFile = new Path(projectData.getAbsolutePath()).addTrailingSeparator().append(PROJECT_FILE_NAME).toFile();
		infoFile = new Path(projectData.getAbsolutePath()).addTrailingSeparator().append(INFO_PROPERTY_NAME).toFile();
		
		if(isValid() == false){
			return;
		}
		
		Properties prop = new Properties();
		try {
			prop.load(new FileInputStream(infoFile));
			// Same fallback as for categories: a missing key or any read failure gives the
			// placeholder.
			description = prop.getProperty(INFO_KEY_DESC, "No information available");
		} catch (Exception e) {
			description = "No information available";
		}
		
		name = projectData.getName();
	}
	
	public boolean isValid() {

		if(infoFile.exists() && projectFile.exists()){
			return true;
		}else{
			return false;
		}
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public String getName() {
		return name;
	}
	
	/**
	 * Builds a temporary item just to run the check, so an accepted directory is read twice: once
	 * here and again when the real item is created.
	 */
	public static boolean isExample(File object){
		ExampleCategoryItem item = new ExampleCategoryItem(object);
		return item.isValid();
	}

	/**
	 * @return the project data folder
	 */
	public File getProjectData() {
		return projectData;
	}

	/* (non-Javadoc)
	 * @see com.rt.hightec.support.example.ui.ExampleTreeItem#getParent()
	 */
	@Override
	public ExampleCategory getParent() {
	return category;
	}

	
	/**
	 * The import action and the wizard page call getParent().getName() on selected items, so they
	 * depend on this having been called.
	 */
	void setCategory(ExampleCategory category){
		this.category = category;
	}
	
}
