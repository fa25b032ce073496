// Stand-in for the HighTec IDE's framework: wraps an SWT control or a viewer.
package com.rt.hightec.framework.common.core.ui;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Control;

public class HighTecControl<T> {

	private final T original;

	public HighTecControl(T original) {
		this.original = original;
	}

	public T getOrginal() {
		return original;
	}

	private Control getControl() {
		return original instanceof Viewer ? ((Viewer) original).getControl() : (Control) original;
	}

	private GridData getGridData() {
		Control control = getControl();
		if (!(control.getLayoutData() instanceof GridData)) {
			control.setLayoutData(new GridData());
		}
		return (GridData) control.getLayoutData();
	}

	public void setGrow(boolean horizontal, boolean vertical) {
		GridData data = getGridData();
		data.grabExcessHorizontalSpace = horizontal;
		data.horizontalAlignment = horizontal ? SWT.FILL : SWT.BEGINNING;
		setVGrow(vertical);
	}

	public void setVGrow(boolean vertical) {
		GridData data = getGridData();
		data.grabExcessVerticalSpace = vertical;
		data.verticalAlignment = vertical ? SWT.FILL : SWT.CENTER;
	}

	public void setBackgroundColor(int swtColorId) {
		getControl().setBackground(getControl().getDisplay().getSystemColor(swtColorId));
	}
}
