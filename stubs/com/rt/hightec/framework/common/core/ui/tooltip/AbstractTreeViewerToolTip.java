// Stand-in for the HighTec IDE's framework: a tool tip on a tree viewer's tree.
package com.rt.hightec.framework.common.core.ui.tooltip;

import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.window.ToolTip;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;

public abstract class AbstractTreeViewerToolTip extends ToolTip {

	public AbstractTreeViewerToolTip(TreeViewer viewer) {
		super(viewer.getControl());
	}

	@Override
	protected boolean shouldCreateToolTip(Event event) {
		Shell probe = new Shell(event.widget.getDisplay());
		try {
			return super.shouldCreateToolTip(event) && createToolTip(event, probe) != null;
		} finally {
			probe.dispose();
		}
	}

	@Override
	protected Composite createToolTipContentArea(Event event, Composite parent) {
		return (Composite) createToolTip(event, (Shell) parent);
	}

	protected abstract Control createToolTip(Event event, Shell shell);
}
