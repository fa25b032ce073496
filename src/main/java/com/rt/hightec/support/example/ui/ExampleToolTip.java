/*
 * Tree tooltip that shows the description of the example or category in the cell under the
 * pointer. The text sits in a one-column container painted with the system info background color.
 * When no cell is hit, or the element is not an ExampleTreeItem, it returns null and no tooltip
 * content is built for that position.
 */
package com.rt.hightec.support.example.ui;

import com.rt.hightec.framework.common.core.ui.GUIFactory;
import com.rt.hightec.framework.common.core.ui.HighTecControl;
import com.rt.hightec.framework.common.core.ui.tooltip.AbstractTreeViewerToolTip;

import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;

public class ExampleToolTip extends AbstractTreeViewerToolTip {

	private final ExampleTree treeViewer;

	public ExampleToolTip(ExampleTree treeViewer) {
		super(treeViewer);
		this.treeViewer = treeViewer;
	}

	@Override
	protected Control createToolTip(Event event, Shell shell) {
		// Event coordinates are used as given, as a point within the tree control.
		ViewerCell cell = treeViewer.getCell(new Point (event.x, event.y));
		Object object = null;

		if (cell != null) {
			object = cell.getElement();
		} else {
			return null;
		}

		if(object instanceof ExampleTreeItem){

			ExampleTreeItem item = (ExampleTreeItem) object;

			HighTecControl source = GUIFactory.createContainer(shell, 1);
			source.setBackgroundColor(SWT.COLOR_INFO_BACKGROUND);		

			GUIFactory.createLabel(source, SWT.NONE, item.getDescription()).setBackgroundColor(SWT.COLOR_INFO_BACKGROUND);		

			// Unwraps the framework container to the SWT control that the base class expects.
			return (Control) source.getOrginal();
		}

		return null;
	}

}
