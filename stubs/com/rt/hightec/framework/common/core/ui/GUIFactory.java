// Stand-in for the HighTec IDE's framework: builds SWT widgets.
package com.rt.hightec.framework.common.core.ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

public class GUIFactory {

	public static HighTecControl<Composite> createContainer(Composite parent, int columns) {
		Composite container = new Composite(parent, SWT.NONE);
		container.setLayout(new GridLayout(columns, false));
		return new HighTecControl<Composite>(container);
	}

	public static HighTecControl<Composite> createContainer(HighTecControl<?> parent, int columns) {
		return createContainer((Composite) parent.getOrginal(), columns);
	}

	public static HighTecControl<Label> createLabel(HighTecControl<?> parent, int style, String text) {
		Label label = new Label((Composite) parent.getOrginal(), style);
		label.setText(text);
		return new HighTecControl<Label>(label);
	}
}
