/*
 * Checkbox tree viewer that adds nothing to its base; it gives the example list a distinct type,
 * which the tooltip and the page's check listener test for.
 */
package com.rt.hightec.support.example.ui;

import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.swt.widgets.Composite;

public class ExampleTree extends CheckboxTreeViewer {

	public ExampleTree(Composite parent, int style) {
		super(parent, style);
	}

}
