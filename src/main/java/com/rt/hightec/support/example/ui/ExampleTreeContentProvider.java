/*
 * Supplies the example tree's structure. Top-level elements come from a List or array input,
 * children come only from ExampleCategory nodes, and parents come from each item's getParent link.
 * dispose and inputChanged are empty because the provider holds no state.
 */
package com.rt.hightec.support.example.ui;

import com.rt.hightec.support.example.control.ExampleCategory;

import java.util.List;

import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

public class ExampleTreeContentProvider implements ITreeContentProvider {

	@Override
	public void dispose() {

	}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {

	}

	@Override
	public Object[] getElements(Object inputElement) {

		if (inputElement instanceof List<?>) {
			return ((List<?>) inputElement).toArray();
		}else if(inputElement instanceof Object[]){
			return (Object[])inputElement;
		}
		return null;
	}

	@Override
	public Object[] getChildren(Object parentElement) {
		if (parentElement instanceof ExampleCategory) {
			ExampleCategory category = (ExampleCategory) parentElement;
			// Copies the category's child list into an array; that list was filled once, when the
			// category scanned its directory.
			return category.getChildren().toArray();
		}
		return null;
	}

	@Override
	public Object getParent(Object element) {

		if (element instanceof ExampleTreeItem) {
			return ((ExampleTreeItem) element).getParent();
		}
		return null;
	}

	@Override
	public boolean hasChildren(Object element) {

		if (element instanceof ExampleCategory) {
			ExampleCategory category = (ExampleCategory) element;
			// Matches getChildren, so a category with no example or sub-category children shows no
			// expand arrow.
			if (category.getChildren().size() > 0) {
				return true;
			}
		}
		return false;
	}

}
