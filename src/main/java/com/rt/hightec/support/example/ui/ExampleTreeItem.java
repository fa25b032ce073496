/*
 * Shared view of categories and example projects, read by the tree's label, tooltip and content
 * providers.
 */
package com.rt.hightec.support.example.ui;

import com.rt.hightec.support.example.control.ExampleCategory;

public interface ExampleTreeItem {

	public String getName();

	public String getDescription();
	
	public ExampleCategory getParent();

}
