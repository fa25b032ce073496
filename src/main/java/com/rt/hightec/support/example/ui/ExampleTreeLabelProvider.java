/*
 * Labels tree nodes with their names and picks a category or example icon by type, falling back to
 * the base provider for anything else. Images are created through a local resource manager built
 * on the JFace registry. They are reused per descriptor and released together when the provider is
 * disposed.
 */
package com.rt.hightec.support.example.ui;

import com.rt.hightec.framework.common.core.resources.HTResources;
import com.rt.hightec.support.example.control.ExampleCategory;
import com.rt.hightec.support.example.control.ExampleCategoryItem;

import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.resource.LocalResourceManager;
import org.eclipse.jface.resource.ResourceManager;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class ExampleTreeLabelProvider extends LabelProvider {

	private final ResourceManager resources = new LocalResourceManager(JFaceResources.getResources());

	@Override
	public String getText(Object element) {
		
		if(element instanceof ExampleTreeItem){
			return ((ExampleTreeItem)element).getName();
		}else{
			return super.getText(element);
		}	
	}


	@Override
	public Image getImage(Object element) {

		if(element instanceof ExampleCategory){
			return resources.create(HTResources.getGlobalImage("resources/icons/eclipse/icon_example_category_enabled.gif"));
		
		}else if(element instanceof ExampleCategoryItem){
			return resources.create(HTResources.getGlobalImage("resources/icons/eclipse//icon_example_enabled.gif"));

		}else{
			return super.getImage(element);
		}	
	}

	@Override
	public void dispose() {
		// Releases the manager first, freeing every image it created, before the base disposal
		// runs.
		resources.dispose();
		super.dispose();
	}

}
